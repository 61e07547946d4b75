/*
 * Builds rolling wooden terrain whose surface height is a pure function of block x and z, computed
 * by getTerrainHeight from summed sine and cosine waves. m_213974_ fills each column on the
 * supplied executor. Below y 0 it uses the Blocks.f_50752_ state, then OAK_LOG up to three blocks
 * under the surface, OAK_PLANKS for those last three blocks, and AIR above. m_214096_ and
 * m_214184_ reuse the same height and layer rule, so height queries and column samples agree with
 * the generated blocks without reading the chunk. The generator keeps no mutable state of its own,
 * so columns can be produced in any order.
 */
package com.tortatia.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Stage 4 World with simple terrain
 * Features basic hills and valleys
 */
public class Stage4ChunkGenerator extends ChunkGenerator {

    public static final Codec<Stage4ChunkGenerator> CODEC = RecordCodecBuilder.create((instance) ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter((generator) -> generator.f_62137_)
        ).apply(instance, Stage4ChunkGenerator::new)
    );

    private static final BlockState OAK_PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState OAK_LOG = Blocks.f_49999_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    public Stage4ChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState,
                            BiomeManager biomeManager, StructureManager structureManager,
                            ChunkAccess chunk, GenerationStep.Carving carving) {}

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager,
                            RandomState randomState, ChunkAccess chunk) {}

    @Override
    public void m_6929_(WorldGenRegion region) {}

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
                           LevelHeightAccessor level, RandomState randomState) {
        // Every heightmap type gets the same value, the first y above the planks, which is where
        // the chunk fill switches to AIR.
        return getTerrainHeight(x, z);
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level,
                                    RandomState randomState) {
        // The same layers as the chunk fill below, one state per y from the level's lowest.
        int terrainHeight = getTerrainHeight(x, z);
        // Entry i stands for y = level.m_141937_() + i, matching the base y that is passed to
        // NoiseColumn below.
        BlockState[] column = new BlockState[level.m_141928_()];
        for (int i = 0; i < column.length; i++) {
            int y = level.m_141937_() + i;
            column[i] = y < 0 ? Blocks.f_50752_.m_49966_()
                : y < terrainHeight - 3 ? OAK_LOG : y < terrainHeight ? OAK_PLANKS : AIR;
        }
        return new NoiseColumn(level.m_141937_(), column);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("Stage 4: Wooden World");
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                       RandomState random,
                                                       StructureManager structures,
                                                       ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            int chunkX = chunk.m_7697_().f_45578_;
            int chunkZ = chunk.m_7697_().f_45579_;

            for (int localX = 0; localX < 16; localX++) {
                for (int localZ = 0; localZ < 16; localZ++) {
                    // Shifting by 4 multiplies by 16 for negative chunks as well; chunkX -1 with
                    // localX 0 gives worldX -16.
                    int worldX = (chunkX << 4) + localX;
                    int worldZ = (chunkZ << 4) + localZ;

                    int terrainHeight = getTerrainHeight(worldX, worldZ);

                    // Every y of the chunk is written, so the result never depends on what the
                    // chunk held before.
                    for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
                        BlockState state;

                        // The branches are tested in order, so a negative y always takes the
                        // Blocks.f_50752_ state, whatever the terrain height is.
                        if (y < 0) {
                            state = Blocks.f_50752_.m_49966_();
                        } else if (y < terrainHeight - 3) {
                            state = OAK_LOG;
                        } else if (y < terrainHeight) {
                            state = OAK_PLANKS;
                        } else {
                            state = AIR;
                        }

                        setBlock(chunk, localX, y, localZ, state);
                    }
                }
            }

            return chunk;
        }, executor);
    }

    /**
     * Calculate terrain height using multiple octaves
     */
    private int getTerrainHeight(int x, int z) {
        // Each term is bounded. noise1 stays in -3..3 and noise2 in -8..8. noise3 stays in 0..30
        // because mountainNoise is at most 2, and noise4 stays in 0..35 because peakNoise is at
        // most 2. The height is therefore never below 59 and never above 146.
        int baseY = 70;

        // Octave 1: Small rolling hills
        double noise1 = Math.sin(x * 0.03) * Math.cos(z * 0.028) * 3.0;

        // Octave 2: Larger hills
        double noise2 = Math.sin(x * 0.01 + z * 0.012) * 8.0;

        // Octave 3: Mountains (using sine waves for regional variation)
        double mountainNoise = Math.sin(x * 0.004) + Math.cos(z * 0.004);
        double noise3 = 0.0;
        // Only the part of mountainNoise above 1 raises the ground, so the mountain term starts at
        // 0 at the threshold and makes no step.
        if (mountainNoise > 1.0) {
            // Mountain regions
            noise3 = (mountainNoise - 1.0) * 30.0;
        }

        // Octave 4: High peaks (using different frequency for variety)
        double peakNoise = Math.sin(x * 0.002 + z * 0.0015) + Math.cos(x * 0.0015 - z * 0.002);
        double noise4 = 0.0;
        if (peakNoise > 1.3) {
            // Peak regions (only in very specific areas)
            noise4 = (peakNoise - 1.3) * 50.0;
        }

        // At x 0, z 0 every sine term is 0, and mountainNoise and peakNoise are exactly 1, below
        // both thresholds, so the height is 70. That gives OAK_LOG at y 0..66, OAK_PLANKS at y
        // 67..69 and AIR from y 70 up.
        return baseY + (int)Math.round(noise1 + noise2 + noise3 + noise4);
    }

    private static long hash(long x, long z, long seed) {
        long h = seed ^ (x * 374761393L);
        h ^= (z * 668265263L);
        h = (h ^ (h >> 13)) * 1274126177L;
        return h ^ (h >> 16);
    }

    private static void setBlock(ChunkAccess chunk, int localX, int y, int localZ, BlockState state) {
        // Writes outside the chunk's range from m_141937_() up to m_151558_() are skipped; the
        // fill loop already stays inside that range.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(localX, y, localZ), state, false);
        }
    }
}
