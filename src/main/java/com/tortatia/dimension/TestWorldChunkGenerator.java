/*
 * Fills chunks with simple test terrain, picking the shape from the generation type string that
 * CODEC reads alongside the biome source. Only the asynchronous fill override places blocks; the
 * other world-generation overrides have empty bodies. The height query uses the same noise as the
 * fill for the woodoverworld mode, so reported heights follow the placed terrain there. Every mode
 * leaves chunks more than 100 chunks from the origin on either axis empty. The fill catches its
 * own exceptions and still completes the future.
 */
package com.tortatia.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.tortatia.WoodlandMod;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class TestWorldChunkGenerator extends ChunkGenerator {
    
    /**
     * Shared by the default mode's floor layer and by the height query for every mode except
     * woodoverworld.
     */
    private static final int FLOOR_Y = 64;
    
    /**
     * Both fields are required, and their order must match the constructor's parameters, since
     * apply passes them positionally to TestWorldChunkGenerator::new.
     */
    public static final Codec<TestWorldChunkGenerator> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_),
            Codec.STRING.fieldOf("generation_type").forGetter(generator -> generator.generationType)
        ).apply(instance, TestWorldChunkGenerator::new);
    });
    
    /**
     * Compared case-insensitively against "woodoverworld", "stage7", "stage8" and "stage9"; any
     * other value, including an empty string, selects the default floor.
     */
    private final String generationType;
    
    public TestWorldChunkGenerator(BiomeSource biomeSource, String generationType) {
        super(biomeSource);
        this.generationType = generationType;
    }
    
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
    
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, 
                          BiomeManager biomeManager, StructureManager structureManager, 
                          ChunkAccess chunk, GenerationStep.Carving carving) {
    }
    
    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, 
                      RandomState randomState, ChunkAccess chunk) {
    }
    
    @Override
    public void m_6929_(WorldGenRegion region) {
    }
    
    @Override
    public int m_6331_() {
        // Fixed value that does not depend on the chunk or the generation type.
        return 384;
    }
    
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(
            Executor executor, Blender blender, RandomState randomState, StructureManager structureManager,
            ChunkAccess chunk) {
        // Runs the fill on the supplied executor and writes directly into the given chunk, which
        // is also the future's result.
        return CompletableFuture.supplyAsync(() -> {
            try {
                BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
                int minY = chunk.m_141937_();
                int maxY = chunk.m_151558_();
                
                int chunkX = chunk.m_7697_().f_45578_;
                int chunkZ = chunk.m_7697_().f_45579_;
                
                // With 16 blocks per chunk, 100 chunks is 1600 blocks; chunks beyond this on
                // either axis return with no blocks placed.
                if (Math.abs(chunkX) > 100 || Math.abs(chunkZ) > 100) {
                    return chunk;
                }
                
                if ("woodoverworld".equalsIgnoreCase(generationType)) {
                    for (int localX = 0; localX < 16; localX++) {
                        for (int localZ = 0; localZ < 16; localZ++) {
                            // Shifting by 4 turns a chunk coordinate into the block coordinate of
                            // its first column; chunkX -2 gives -32, so localX 5 is world x -27.
                            int x = (chunkX << 4) + localX;
                            int z = (chunkZ << 4) + localZ;
                            int topY = getWoodOverworldTopY(x, z);

                            // Fills from y 52, or the chunk minimum if higher, up to topY
                            // inclusive, clamped below maxY. With topY 66 that is y 52 to 66, 15
                            // blocks per column.
                            for (int y = Math.max(52, minY); y <= Math.min(topY, maxY - 1); y++) {
                                chunk.m_6978_(mutablePos.m_122178_(localX, y, localZ), Blocks.f_50705_.m_49966_(), false);
                            }
                        }
                    }
                } else if ("stage7".equalsIgnoreCase(generationType)) {
                    // Returns at once, leaving the chunk empty.
                    return chunk;
                } else if ("stage8".equalsIgnoreCase(generationType)) {
                    // A single layer at y 62, placed only when 62 lies inside the chunk's height
                    // range.
                    int y = 62;
                    for (int localX = 0; localX < 16; localX++) {
                        for (int localZ = 0; localZ < 16; localZ++) {
                            if (y >= minY && y < maxY) {
                                chunk.m_6978_(mutablePos.m_122178_(localX, y, localZ), 
                                              Blocks.f_50752_.m_49966_(), 
                                              false);
                            }
                        }
                    }
                } else if ("stage9".equalsIgnoreCase(generationType)) {
                    for (int localX = 0; localX < 16; localX++) {
                        for (int localZ = 0; localZ < 16; localZ++) {
                            int x = (chunkX << 4) + localX;
                            int z = (chunkZ << 4) + localZ;
                            // floorMod keeps the result in 0..4 for negative coordinates; x -1
                            // gives 4, not -1.
                            int gridX = Math.floorMod(x, 5);
                            int gridZ = Math.floorMod(z, 5);
                            
                            // Columns on cell edges 0 and 4 become walls, leaving a 3 by 3 open
                            // interior in each 5 by 5 cell; for example x 10 to 14 gives walls at
                            // 10 and 14 with 11 to 13 open.
                            if (gridX == 0 || gridX == 4 || gridZ == 0 || gridZ == 4) {
                                // Walls span y 64 to 73, ten blocks high; only the upper end is
                                // checked against maxY.
                                for (int y = 64; y < 74 && y < maxY; y++) {
                                    chunk.m_6978_(mutablePos.m_122178_(localX, y, localZ), 
                                                  Blocks.f_50705_.m_49966_(), 
                                                  false);
                                }
                            }
                        }
                    }
                } else {
                    // The default floor covers only chunks within 50 of the origin on both axes, a
                    // smaller square than the 100-chunk cutoff above.
                    if (Math.abs(chunkX) <= 50 && Math.abs(chunkZ) <= 50) {
                        for (int localX = 0; localX < 16; localX++) {
                            for (int localZ = 0; localZ < 16; localZ++) {
                                if (FLOOR_Y >= minY && FLOOR_Y < maxY) {
                                    chunk.m_6978_(mutablePos.m_122178_(localX, FLOOR_Y, localZ), 
                                                  Blocks.f_50705_.m_49966_(), 
                                                  false);
                                }
                                
                                // A second layer, two blocks below FLOOR_Y at y 62, using a
                                // different block state from the floor; only its lower bound is
                                // checked.
                                int basementY = FLOOR_Y - 2;
                                if (basementY >= minY) {
                                    chunk.m_6978_(mutablePos.m_122178_(localX, basementY, localZ), 
                                                 Blocks.f_50752_.m_49966_(), 
                                                 false);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Only the message is logged, and the chunk is still returned with whatever blocks
                // were placed before the exception.
                WoodlandMod.LOGGER.error("Error generating chunk: " + e.getMessage());
            }
            
            return chunk;
        }, executor);
    }
    
    @Override
    public void m_223076_(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {
    }
    
    @Override
    public void m_255037_(RegistryAccess registryAccess, ChunkGeneratorStructureState chunkGeneratorStructureState, StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager) {
    }
    
    @Override
    public int m_6337_() {
        // Fixed value, equal to FLOOR_Y.
        return 64;
    }
    
    @Override
    public int m_142062_() {
        return -64;
    }
    
    @Override
    public int m_214096_(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState) {
        // Returns one above the column's top filled block, for example 67 at x 0, z 0.
        if ("woodoverworld".equalsIgnoreCase(generationType)) {
            return getWoodOverworldTopY(x, z) + 1;
        }

        // Every other mode reports 65 whatever blocks it placed, including stage7's empty chunks
        // and chunks beyond the cutoffs.
        return FLOOR_Y + 1;
    }

    /**
     * Adds four wave layers to a base of 66. The small and medium layers give up to 2 and 5 either
     * way. The two larger layers stay at 0 unless their sine and cosine sum passes 1.15 or 1.45,
     * then climb to about 20 and 23 at a sum of 2. The result therefore runs from about 59 to 116.
     * At x 0, z 0 each term is 0, giving 66. Since 59 is above 52, a woodoverworld column inside
     * the chunk's height range always gets some blocks.
     */
    private int getWoodOverworldTopY(int x, int z) {
        int base = 66;

        double smallNoise = Math.sin(x * 0.03) * Math.cos(z * 0.028) * 2.0;
        double mediumNoise = Math.sin(x * 0.01 + z * 0.012) * 5.0;

        double largeHills = Math.sin(x * 0.004) + Math.cos(z * 0.004);
        largeHills = Math.max(0.0, largeHills - 1.15) * 24.0;

        double mountainMask = Math.sin(x * 0.0018 + z * 0.0015) + Math.cos(x * 0.0015 - z * 0.0018);
        mountainMask = Math.max(0.0, mountainMask - 1.45) * 42.0;

        return base + (int) Math.round(smallNoise + mediumNoise + largeHills + mountainMask);
    }
    
    /**
     * Splits the plane into 20 by 20 cells. The low bit of each cell's hash picks whether the
     * corridor is the first 10 rows along z or the first 10 columns along x. x -5 lands in cell -1
     * at local 15.
     */
    private boolean isStage7Corridor(int x, int z) {
        int cellSize = 20;
        int pathWidth = 10;
        
        int cellX = Math.floorDiv(x, cellSize);
        int cellZ = Math.floorDiv(z, cellSize);
        int localX = Math.floorMod(x, cellSize);
        int localZ = Math.floorMod(z, cellSize);
        
        long hash = hash(cellX, cellZ, 777777L);
        boolean horizontal = (hash & 1) == 0;
        
        if (horizontal) {
            return localZ < pathWidth;
        } else {
            return localX < pathWidth;
        }
    }
    
    // Deterministic integer hash of a cell coordinate pair
    private static long hash(long x, long z, long seed) {
        // Multiplications wrap on overflow, and >> is an arithmetic shift, so negative cell
        // coordinates produce negative but still deterministic hashes.
        long h = seed ^ (x * 374761393L);
        h = h ^ (z * 668265263L);
        h = (h ^ (h >> 13)) * 1274126177L;
        h = h ^ (h >> 16);
        return h;
    }
    
    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // A new BlockState array holds only nulls, so the column records no blocks, only a height
        // range taken from the level.
        return new NoiseColumn(level.m_141937_(), new BlockState[level.m_141928_()]);
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        // Adds one line naming the active generation type.
        info.add("TestWorld Generator: " + generationType);
    }
}
