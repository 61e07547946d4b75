/*
 * Produces an air-filled world that holds a repeating grid of 3x3 PLANKS platforms and, in some
 * chunks, a structure template loaded by name. m_213974_ first sets every block of the chunk to
 * AIR and then lays the platform layers. m_214194_ tests the chunk's coordinates with
 * shouldPlaceStructure and hands the chosen chunks to placeStructureInChunk. That method uses one
 * coordinate hash to pick both the template name and its rotation, so a chunk gets the same choice
 * every time it is generated. Height queries return a fixed 64 for every column.
 */
package com.tortatia.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Stage 9: Structure World
 * Random 3D structures floating in the air
 */
public class Stage9ChunkGenerator extends ChunkGenerator {
    public static final Codec<Stage9ChunkGenerator> CODEC = RecordCodecBuilder.create((instance) ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter((generator) -> generator.f_62137_)
        ).apply(instance, Stage9ChunkGenerator::new)
    );

    // Block constants
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();

    // Structure generation settings
    private static final int STRUCTURE_SPACING = 200;

    public Stage9ChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState,
                           BiomeManager biomeManager, StructureManager structureManager,
                           ChunkAccess chunk, GenerationStep.Carving carving) {
        // No carvers
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager,
                                     RandomState randomState, ChunkAccess chunk) {
        // Place structures after terrain
        int chunkX = chunk.m_7697_().f_45578_;
        // Whether a structure is attempted depends only on these chunk coordinates.
        int chunkZ = chunk.m_7697_().f_45579_;

        // Determine if this chunk should have a structure
        if (shouldPlaceStructure(chunkX, chunkZ)) {
            placeStructureInChunk(region, chunk, chunkX, chunkZ);
        }
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // No mobs
    }

    @Override
    public int m_6331_() {
        return 384;
    }

    @Override
    public int m_6337_() {
        return 64;
    }

    @Override
    public int m_142062_() {
        return -64;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types types,
                           net.minecraft.world.level.LevelHeightAccessor level,
                           RandomState randomState) {
        // Returns a fixed 64 for every column and heightmap type, which is the y of the lowest
        // platform layer and of the structure anchor.
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z,
                                    net.minecraft.world.level.LevelHeightAccessor level,
                                    RandomState randomState) {
        return new NoiseColumn(level.m_141937_(),
                             new BlockState[level.m_141928_()]);
    }

    @Override
    public void m_213600_(java.util.List<String> info, RandomState randomState, BlockPos pos) {
        info.add("Stage 9: Structure World");
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                       RandomState random,
                                                       StructureManager structures,
                                                       ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            // Fill with air
            for (int localX = 0; localX < 16; localX++) {
                for (int localZ = 0; localZ < 16; localZ++) {
                    // Clearing the full height of the chunk first means every block that is not
                    // set below ends up as AIR.
                    for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
                        setBlock(chunk, localX, y, localZ, AIR);
                    }
                }
            }

            // Place some test platforms at various heights
            // Test pattern: vertical columns of platforms
            for (int y = 64; y <= 150; y += 8) {
                // Small platforms
                for (int x = 0; x < 16; x += 4) {
                    // Layers go at y 64, 72 and so on up to 144, eleven in all. In each layer,
                    // corners at 0, 4, 8 and 12 on X and Z start a 3x3 platform covering offsets
                    // 0..2, which makes 16 platforms per layer. Columns 3, 7, 11 and 15 stay
                    // empty, so one-block gaps repeat across chunk borders.
                    for (int z = 0; z < 16; z += 4) {
                        // Create a 3x3 platform
                        for (int dx = 0; dx < 3 && x + dx < 16; dx++) {
                            for (int dz = 0; dz < 3 && z + dz < 16; dz++) {
                                setBlock(chunk, x + dx, y, z + dz, PLANKS);
                            }
                        }
                    }
                }
            }

            // Another layer of 3x3 platforms at y=204
            int topY = 204;
            // Lays the same 16-platform grid once more at topY; setBlock drops it if 204 is
            // outside the chunk's height range.
            for (int x = 0; x < 16; x += 4) {
                for (int z = 0; z < 16; z += 4) {
                    for (int dx = 0; dx < 3 && x + dx < 16; dx++) {
                        for (int dz = 0; dz < 3 && z + dz < 16; dz++) {
                            setBlock(chunk, x + dx, topY, z + dz, PLANKS);
                        }
                    }
                }
            }

            return chunk;
        }, executor);
    }

    /**
     * Determine if a chunk should have a structure
     */
    private boolean shouldPlaceStructure(int chunkX, int chunkZ) {
        // Place structures every N chunks (spacing = 10 chunks = 160 blocks)
        int structureChunkSpacing = 10;

        // Java's % keeps the sign, but a remainder of 0 still works for negative values, so chunks
        // such as (-10, 20) and (0, 0) qualify while (-5, 0) does not.
        if (chunkX % structureChunkSpacing == 0 && chunkZ % structureChunkSpacing == 0) {
            return true;
        }

        return false;
    }

    /**
     * Place a structure in this chunk
     */
    private void placeStructureInChunk(WorldGenRegion region, ChunkAccess chunk, int chunkX, int chunkZ) {
        try {
            // Determine which structure to use based on chunk position
            long hash = hash(chunkX, chunkZ, 999999L);
            // Bit 0 of the hash chooses between the two template names, and the bits from 2 upward
            // choose the rotation below, so the two choices draw on different bits of one value.
            String structureName = ((hash & 1) == 0) ? "ddd1" : "popopo";
            ResourceLocation structureLocation = new ResourceLocation("woodland", structureName);

            // Get the structure template manager
            var templateManager = region.m_6018_().m_215082_();
            Optional<StructureTemplate> templateOpt = templateManager.m_230407_(structureLocation);

            // If the template is absent, the call ends with the chunk unchanged.
            if (templateOpt.isEmpty()) {
                return;
            }

            // The placement point is the chunk centre at y 64; for example, chunk (1, 0) gives
            // (24, 64, 8).
            StructureTemplate template = templateOpt.get();

            // Find the center of this chunk
            BlockPos pos = new BlockPos(chunkX * 16 + 8, 64, chunkZ * 16 + 8);

            // Get a random rotation
            Rotation rotation =
                Rotation.values()[(int)(Math.abs(hash >> 2) % 4)];

            // Place the structure
            StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74392_(false);

            // hash >> 2 lies in [-2^61, 2^61), so Math.abs cannot return a negative value and % 4
            // gives an index of 0..3 into Rotation.values(). The same pos is passed as both
            // position arguments.
            template.m_230328_(region, pos, pos, settings, region.m_6018_().m_213780_(), 2);

        } catch (Exception e) {
            // Fail silently - don't crash world generation
        }
    }

    private static long hash(long x, long z, long seed) {
        // Uses the same mixing as the other generators' hash. With the fixed seed 999999, a
        // chunk's template and rotation never change between runs.
        long h = seed ^ (x * 374761393L);
        h ^= (z * 668265263L);
        h = (h ^ (h >> 13)) * 1274126177L;
        return h ^ (h >> 16);
    }

    private static void setBlock(ChunkAccess chunk, int localX, int y, int localZ, BlockState state) {
        // Any y outside the chunk's range is dropped silently, so the topY layer is simply skipped
        // when 204 is not below m_151558_().
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(localX, y, localZ), state, false);
        }
    }
}
