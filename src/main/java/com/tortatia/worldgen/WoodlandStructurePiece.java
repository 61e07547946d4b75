package com.tortatia.worldgen;

import com.tortatia.entity.ModEntities;
import com.tortatia.entity.wooden2.Wooden2Entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * A single template piece. Its post-processing may add one Wooden2.
 */
public class WoodlandStructurePiece extends TemplateStructurePiece {
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES = 
        DeferredRegister.create(Registries.f_256786_, "woodland");
    
    public static final RegistryObject<StructurePieceType> WOODLAND_PIECE = 
        STRUCTURE_PIECES.register("woodland_piece", () -> WoodlandStructurePiece::new);
    
    private final ResourceLocation templateName;
    private final Rotation rotation;
    /**
     * Written to the tag, so a piece read back from saved data does not roll again.
     */
    private boolean mobSpawned = false; // Track if mob was spawned to prevent duplicates
    
    public WoodlandStructurePiece(StructureTemplateManager manager, ResourceLocation template, BlockPos pos, RandomSource random) {
        super(WOODLAND_PIECE.get(), 0, manager, template, template.toString(), 
              makeSettings(Rotation.m_221990_(random)), pos);
        this.templateName = template;
        // The rotation the placement settings were made with, so the tag stores the one used.
        this.rotation = this.f_73657_.m_74404_();
    }
    
    public WoodlandStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) {
        // On load, the settings' rotation is read from the tag, so the remaining chunks place the
        // template as the first ones did.
        super(WOODLAND_PIECE.get(), tag, context.f_226956_(), 
              (resourceLocation) -> makeSettings(Rotation.valueOf(tag.m_128461_("Rotation"))));
        // Keys must match those written in m_183620_.
        this.templateName = new ResourceLocation(tag.m_128461_("Template"));
        // valueOf throws IllegalArgumentException for a name that is not a Rotation constant.
        this.rotation = Rotation.valueOf(tag.m_128461_("Rotation"));
        this.mobSpawned = tag.m_128471_("MobSpawned");
    }
    
    private static StructurePlaceSettings makeSettings(Rotation rotation) {
        return new StructurePlaceSettings()
            .m_74379_(rotation)
            .m_74377_(Mirror.NONE)
            .m_74385_(BlockPos.f_121853_);
    }
    
    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        super.m_183620_(context, tag);
        tag.m_128359_("Template", templateName.toString());
        tag.m_128359_("Rotation", rotation.name());
        tag.m_128379_("MobSpawned", mobSpawned);
    }
    
    @Override
    protected void m_213704_(String dataMarker, BlockPos pos, ServerLevelAccessor level, 
                             RandomSource random, BoundingBox box) {
        // Data markers are ignored
    }
    
    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, 
                         RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        // Blocks are placed on every call. Only the spawn below is limited.
        super.m_213694_(level, structureManager, generator, random, box, chunkPos, pos);
        
        // Prevent duplicate spawning
        if (mobSpawned) {
            return;
        }
        
        // Get the bounding box of this structure piece
        BoundingBox boundingBox = this.m_73547_();
        
        // Center of the structure, one block above its lowest layer
        BlockPos centerPos = new BlockPos(
            (boundingBox.m_162395_() + boundingBox.m_162399_()) / 2,
            boundingBox.m_162396_() + 1,
            (boundingBox.m_162398_() + boundingBox.m_162401_()) / 2
        );
        
        // 5% chance to place a Wooden2 inside the structure
        if (random.m_188501_() <= 0.05f) {
            // centerPos uses integer midpoints that truncate toward zero: bounds 10 and 21 give
            // 15, and -21 and -10 give -15.
            Wooden2Entity wooden2 = ModEntities.WOODEN2.get().m_20615_(level.m_6018_());
            if (wooden2 != null) {
                // Place mob in the center of the structure, slightly above the floor
                BlockPos spawnPos = centerPos.m_7494_();
                wooden2.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), 
                               spawnPos.m_123343_() + 0.5, 0, 0);
                level.m_7967_(wooden2);
            }
        }
        
        // Set even when the roll fails or no entity is made, so each piece instance rolls the 5%
        // at most once.
        mobSpawned = true;
    }
}
