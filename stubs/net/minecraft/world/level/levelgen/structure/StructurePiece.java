// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.RegistryManager;

public abstract class StructurePiece {
    private final StructurePieceType type;
    protected BoundingBox boundingBox;
    protected int genDepth;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag.m_128465_("BB")));
    }

    private static BoundingBox readBox(int[] box) {
        if (box.length != 6) {
            throw new IllegalArgumentException("Bounding box needs 6 values, got " + box.length);
        }
        return new BoundingBox(box[0], box[1], box[2], box[3], box[4], box[5]);
    }

    public final CompoundTag m_192646_(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, StructurePieceType> entry : RegistryManager.entries(Registries.f_256786_).entrySet()) {
            if (entry.getValue() == type) {
                tag.m_128359_("id", entry.getKey().toString());
            }
        }
        BoundingBox box = boundingBox;
        tag.m_128385_("BB", new int[] {box.m_162395_(), box.m_162396_(), box.m_162398_(), box.m_162399_(), box.m_162400_(), box.m_162401_()});
        // Minecraft also writes an O entry with the piece's orientation; this stub has no
        // orientation and writes none.
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos);

    public BoundingBox m_73547_() {
        return boundingBox;
    }
}
