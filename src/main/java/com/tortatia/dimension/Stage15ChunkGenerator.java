/*
 * Generates a two-level wooden interior: each column of a chunk gets a PLANKS floor at y 0, a
 * shared PLANKS layer at y 50 and a PLANKS ceiling at y 100. The lower level between them is a
 * maze of one-block wall and air columns chosen by a coordinate hash, except for a solid block of
 * columns around x 0, z 0. The upper level is left fully open. m_213974_ fills the chunk on the
 * supplied executor, calling generateLevel1 and then generateLevel2 for each column, and every
 * write passes through setBlock's height check. The overrides with empty bodies do nothing.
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
 * Stage 15: Level 1: 50 layers (0 to 50)
 * Level 2: 50 layers (50 to 100)
 */
public class Stage15ChunkGenerator extends ChunkGenerator {
    /**
     * Serialises the generator as a single biome_source field, which is read back through the
     * constructor; the levels and maze take no settings, so nothing else needs to round-trip.
     */
    public static final Codec<Stage15ChunkGenerator> CODEC = RecordCodecBuilder.create((instance) ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter((generator) -> generator.f_62137_)
        ).apply(instance, Stage15ChunkGenerator::new)
    );

    // Block constants
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState LOG = Blocks.f_49999_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    // Level geometry
    private static final int LEVEL1_FLOOR = 0;
    /**
     * LEVEL1_CEIL and LEVEL2_FLOOR are both 50, so level 1's ceiling and level 2's floor are the
     * same layer, and it is written twice with PLANKS.
     */
    private static final int LEVEL1_CEIL = 50;
    private static final int LEVEL2_FLOOR = 50;
    private static final int LEVEL2_CEIL = 100;

    public Stage15ChunkGenerator(BiomeSource biomeSource) {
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
        // No surface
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
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                       RandomState randomState,
                                                       StructureManager structureManager,
                                                       ChunkAccess chunk) {
        // The whole fill runs inside a task on the given executor, and the future completes with
        // the same chunk object that was passed in.
        return CompletableFuture.supplyAsync(() -> {
            generateChunk(chunk);
            return chunk;
        }, executor);
    }

    private void generateChunk(ChunkAccess chunk) {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;

        // Generate the world
        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {
                // Block coordinates drive the maze, so the pattern carries on across chunk
                // borders; for example, chunk X -1 with localX 15 gives globalX -1.
                int globalX = chunkX * 16 + localX;
                int globalZ = chunkZ * 16 + localZ;

                // Generate floors and ceilings
                generateLevel1(chunk, localX, localZ, globalX, globalZ);
                // The two calls overlap only at y 50, which both set to PLANKS, so running
                // generateLevel2 second never changes level 1's result.
                generateLevel2(chunk, localX, localZ, globalX, globalZ);
            }
        }
    }

    private void generateLevel1(ChunkAccess chunk, int localX, int localZ, int globalX, int globalZ) {
        // Floor
        setBlock(chunk, localX, LEVEL1_FLOOR, localZ, PLANKS);

        // Ceiling
        setBlock(chunk, localX, LEVEL1_CEIL, localZ, PLANKS);

        // Corner exception
        boolean isSpawnCorner = (Math.abs(globalX) <= 1) && (Math.abs(globalZ) <= 1);

        // The nine columns with x and z each in -1..1 are filled solid from y 1 through 50, with
        // no air passage left in them.
        if (isSpawnCorner) {
            // Solid corner (stairs)
            for (int y = LEVEL1_FLOOR + 1; y <= LEVEL1_CEIL; y++) {
                setBlock(chunk, localX, y, localZ, PLANKS);
            }
        } else {
            // Labyrinth logic
            // Cells are 2 blocks wide along X and 1 block along Z; one column of each cell is a wall
            int cellX = Math.floorDiv(globalX, 2);
            // floorDiv and floorMod keep the X pairs aligned on negative coordinates: globalX -3
            // gives cellX -2 and localCellX 1, where / and % would give -1 and -1. Dividing Z by 1
            // makes every Z row its own cell, so each row draws a fresh hash.
            int cellZ = Math.floorDiv(globalZ, 1);
            int localCellX = Math.floorMod(globalX, 2);

            // Hash to determine if this column is a wall or a gap
            long hash = hash(cellX, cellZ, 123456L);
            boolean isWall;

            // An even hash makes the second column of the pair (localCellX 1) the wall and an odd
            // hash makes the first one the wall.
            if ((hash & 1) == 0) {
                isWall = (localCellX == 1);
            } else {
                isWall = (localCellX == 0);
            }

            // Both branches stop below LEVEL1_CEIL, so the PLANKS ceiling written earlier stays in
            // place.
            if (isWall) {
                // Wooden wall
                for (int y = LEVEL1_FLOOR + 1; y < LEVEL1_CEIL; y++) {
                    setBlock(chunk, localX, y, localZ, PLANKS);
                }
            } else {
                // Air passage
                for (int y = LEVEL1_FLOOR + 1; y < LEVEL1_CEIL; y++) {
                    setBlock(chunk, localX, y, localZ, AIR);
                }
            }
        }
    }

    private void generateLevel2(ChunkAccess chunk, int localX, int localZ, int globalX, int globalZ) {
        // Floor
        setBlock(chunk, localX, LEVEL2_FLOOR, localZ, PLANKS);

        // Ceiling
        setBlock(chunk, localX, LEVEL2_CEIL, localZ, PLANKS);

        // Open volume
        for (int y = LEVEL2_FLOOR + 1; y < LEVEL2_CEIL; y++) {
            setBlock(chunk, localX, y, localZ, AIR);
        }
    }

    /**
     * Mixes x and z with large multipliers and xor-shifts, and long overflow simply wraps. The
     * result depends only on the inputs and the seed, so a column gets the same wall choice every
     * time it is generated.
     */
    private static long hash(long x, long z, long seed) {
        long h = seed ^ (x * 374761393L);
        h ^= (z * 668265263L);
        h = (h ^ (h >> 13)) * 1274126177L;
        return h ^ (h >> 16);
    }

    private static void setBlock(ChunkAccess chunk, int localX, int y, int localZ, BlockState state) {
        // Writes only when y lies in the chunk's half-open range from m_141937_() up to
        // m_151558_() and silently drops any other y; x and z are chunk-local, 0..15.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(localX, y, localZ), state, false);
        }
    }

    @Override
    public int m_6337_() {
        return 63;
    }

    @Override
    public int m_142062_() {
        return -64;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type,
                           net.minecraft.world.level.LevelHeightAccessor level,
                           RandomState randomState) {
        // Returns 101 for every column and every heightmap type, the first free Y above the topmost
        // block, level 2's ceiling at 100.
        return LEVEL2_CEIL + 1;
    }

    @Override
    public net.minecraft.world.level.NoiseColumn m_214184_(int x, int z,
                                                              net.minecraft.world.level.LevelHeightAccessor level,
                                                              RandomState randomState) {
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(java.util.List<String> info, RandomState randomState, BlockPos pos) {
        // No debug info
    }
}
