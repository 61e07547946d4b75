/*
 * Places one WoodlandStructurePiece built from a template named in the structure's data. m_214086_
 * gives m_226585_ the WORLD_SURFACE_WG heightmap and a callback. The callback, generatePieces,
 * samples the generator's height at the chunk's m_45615_ position and anchors the piece there with
 * a rotation drawn from the context's random. m_213658_ links the structure to
 * ModStructures.WOODLAND_STRUCTURE.
 */
package com.tortatia.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class WoodlandStructure extends Structure {
    
    /**
     * Joins the common structure settings from m_226567_ with a required template key, then turns
     * the map codec into a plain codec.
     */
    public static final Codec<WoodlandStructure> CODEC = RecordCodecBuilder.<WoodlandStructure>mapCodec(instance ->
        instance.group(m_226567_(instance),
            ResourceLocation.f_135803_.fieldOf("template").forGetter(structure -> structure.template)
        ).apply(instance, WoodlandStructure::new)).codec();
    
    private final ResourceLocation template;
    
    public WoodlandStructure(StructureSettings settings, ResourceLocation template) {
        super(settings);
        this.template = template;
    }
    
    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder -> {
            generatePieces(builder, context);
        });
    }
    
    private void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
        BlockPos blockpos = context.f_226628_().m_45615_();
        // Height is read for that single column, so the piece's base follows the surface at the
        // chunk's anchor column, not across its whole footprint.
        int groundY = context.f_226622_().m_223235_(blockpos.m_123341_(), blockpos.m_123343_(), 
                                                    Heightmap.Types.WORLD_SURFACE_WG, 
                                                    context.f_226629_(), 
                                                    context.f_226624_());
        BlockPos structurePos = new BlockPos(blockpos.m_123341_(), groundY, blockpos.m_123343_());
        
        WoodlandStructurePiece piece = new WoodlandStructurePiece(
            context.f_226625_(),
            template,
            structurePos,
            context.f_226626_()
        );
        
        builder.m_142679_(piece);
    }
    
    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.WOODLAND_STRUCTURE.get();
    }
}
