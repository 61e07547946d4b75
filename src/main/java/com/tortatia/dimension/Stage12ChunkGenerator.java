/*
 * Builds three stacked wooden floors in every chunk, patterned from world coordinates so rooms and
 * grids line up across chunk borders. m_213974_ first clears the chunk's whole vertical range to
 * air. It then runs generateLevel1, generateLevel2 and generateLevel3 for each of the 256 columns.
 * Their y bands are 150–160, 100–140 and 50–89, which never overlap, so their relative order does
 * not matter. All of them must run after the air fill, which would otherwise erase them. Every
 * random choice comes from the static hash of cell or block coordinates, so a chunk regenerates
 * identically.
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
 * Stage 12: Three Levels
 * 
 * Three stacked plank levels, each with its own layout:
 * - Level 1 (y=150): ceiling 10 blocks up, walled rooms and holes in the floor
 * - Level 2 (y=100): ceiling 40 blocks up, rooms with thick walls or pillar grids
 * - Level 3 (y=50): no ceiling, 2x2 pillars on a 6-block grid
 */
public class Stage12ChunkGenerator extends ChunkGenerator {
    
    /**
     * Serializes only the biome source, and decoding rebuilds the generator through the
     * constructor.
     */
    public static final Codec<Stage12ChunkGenerator> CODEC = 
        RecordCodecBuilder.create(instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
        ).apply(instance, Stage12ChunkGenerator::new));
    
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    
    // Three levels with different room heights
    private static final int LEVEL1_FLOOR = 150;
    /**
     * Each HEIGHT is the distance from a floor up to its ceiling. Level 3 has no ceiling, so
     * LEVEL3_HEIGHT only caps its pillars, at y=89.
     */
    private static final int LEVEL1_HEIGHT = 10;
    private static final int LEVEL2_FLOOR = 100;
    private static final int LEVEL2_HEIGHT = 40;
    private static final int LEVEL3_FLOOR = 50;
    private static final int LEVEL3_HEIGHT = 40;
    
    public Stage12ChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }
    
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
    
    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState random,
                           BiomeManager biomeManager, StructureManager structureManager,
                           ChunkAccess chunk, GenerationStep.Carving step) {
        // No carving needed
    }
    
    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager,
                           RandomState random, ChunkAccess chunk) {
        // No structures
    }
    
    @Override
    public void m_6929_(WorldGenRegion level) {}
    
    @Override
    public int m_6331_() { return 384; }
    
    /**
     * Returns level 1's floor, 150, rather than a fixed sea-style value.
     */
    @Override
    public int m_6337_() { return LEVEL1_FLOOR; }
    
    @Override
    public int m_142062_() { return -64; }
    
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type,
                                  LevelHeightAccessor level, RandomState random) {
        // First free Y above the topmost block, level 1's ceiling at 160.
        return LEVEL1_FLOOR + LEVEL1_HEIGHT + 1;
    }
    
    @Override
    public NoiseColumn m_214184_(int x, int z,
                                               LevelHeightAccessor level, RandomState random) {
        // The array holds only nulls and is sized to the level's height, so the column reports no
        // blocks.
        return new NoiseColumn(level.m_141937_(), new BlockState[level.m_141928_()]);
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
        info.add("Stage 12: Three Levels");
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                     RandomState random, StructureManager structureManager,
                                                     ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            // Shifting these left by 4 multiplies by 16, which gives world coordinates. The later
            // floorDiv and floorMod calls keep negative coordinates on the same grid: worldX=-1
            // gives cell -1 and local 15.
            int chunkX = chunk.m_7697_().f_45578_;
            int chunkZ = chunk.m_7697_().f_45579_;
            
            // Fill the whole chunk with air
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
                        setBlock(chunk, x, y, z, AIR);
                    }
                }
            }
            
            // This pass must follow the air fill; the reverse order would wipe every level.
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // Example: chunkX=-2 and x=3 give -32+3=-29.
                    int worldX = (chunkX << 4) + x;
                    int worldZ = (chunkZ << 4) + z;
                    
                    // Generate each level
                    generateLevel1(chunk, x, z, worldX, worldZ);
                    generateLevel2(chunk, x, z, worldX, worldZ);
                    generateLevel3(chunk, x, z, worldX, worldZ);
                }
            }
            
            return chunk;
        }, executor);
    }
    
    private void generateLevel1(ChunkAccess chunk, int x, int z, int worldX, int worldZ) {
        int y = LEVEL1_FLOOR;
        
        // Floor and ceiling
        setBlock(chunk, x, y, z, PLANKS); // Floor
        // The ceiling sits at y=160, which is also the highest block this generator writes.
        setBlock(chunk, x, y + LEVEL1_HEIGHT, z, PLANKS);
        
        // Walls along the edges of one in three 16x16 rooms
        long roomHash = hash(Math.floorDiv(worldX, 16), Math.floorDiv(worldZ, 16), 111111L);
        int localX = Math.floorMod(worldX, 16);
        int localZ = Math.floorMod(worldZ, 16);
        
        // Level 1 room cells are 16 wide and aligned with chunks, so localX always equals x. The
        // abs of a remainder mod 3 lies in 0..2, so it can't overflow. When the cell rolls 0, its
        // edge columns are filled from y=151 to y=159.
        if ((Math.abs(roomHash % 3) == 0) && (localX == 0 || localX == 15 || localZ == 0 || localZ == 15)) {
            for (int py = y + 1; py < y + LEVEL1_HEIGHT; py++) {
                setBlock(chunk, x, py, z, PLANKS);
            }
        }
        
        // 2x2 skips
        long hash2x2 = hash(Math.floorDiv(worldX, 4), Math.floorDiv(worldZ, 4), 222222L);
        // Each 4x4 cell whose hash is divisible by 8 loses the floor in its low 2x2 corner.
        // Example: worldX=-3 has floorMod 1, which is inside that corner.
        if (Math.abs(hash2x2 % 8) == 0) {
            if (Math.floorMod(worldX, 4) < 2 && Math.floorMod(worldZ, 4) < 2) {
                setBlock(chunk, x, y, z, AIR);
            }
        }
        
        // 1x1 skips
        long hash1x1 = hash(worldX, worldZ, 333333L);
        // This runs after the walls but only clears the floor block at y=150, so the walls keep
        // standing over a hole.
        if (Math.abs(hash1x1 % 15) == 0) {
            setBlock(chunk, x, y, z, AIR);
        }
    }
    
    private void generateLevel2(ChunkAccess chunk, int x, int z, int worldX, int worldZ) {
        int y = LEVEL2_FLOOR;
        
        // Floor and ceiling
        setBlock(chunk, x, y, z, PLANKS); // Floor
        setBlock(chunk, x, y + LEVEL2_HEIGHT, z, PLANKS); // Ceiling
        
        // 20x20 room system
        int roomX = Math.floorDiv(worldX, 20);
        int roomZ = Math.floorDiv(worldZ, 20);
        // Level 2 cells are 20 wide and not aligned with chunks, so one room spans chunk borders.
        // Each column recomputes its own cell from world coordinates.
        long roomHash = hash(roomX, roomZ, 333333L);
        
        int localX = Math.floorMod(worldX, 20);
        int localZ = Math.floorMod(worldZ, 20);
        
        if (Math.abs(roomHash % 3) == 0) {
            // Room with 2-block thick walls
            if (localX < 2 || localX >= 18 || localZ < 2 || localZ >= 18) {
                // A wall column fills y=101 to y=139 and stops just below the ceiling at 140.
                for (int py = y + 1; py < y + LEVEL2_HEIGHT; py++) {
                    setBlock(chunk, x, py, z, PLANKS);
                }
                
                // Window openings in the walls
                if ((localX % 4) < 2 && (localZ % 4) < 2) {
                    // Windows open where both locals mod 4 are below 2, clearing y=105 to y=114.
                    // Example: localX=0 and localZ=17 give 0 and 1, so that column gets a window.
                    for (int py = y + 5; py < y + 15; py++) {
                        setBlock(chunk, x, py, z, AIR);
                    }
                }
            }
        } else {
            // Sparse pillars
            if ((localX % 5 == 0) && (localZ % 5 == 0)) {
                // Pillars stand where both locals are 0, 5, 10 or 15, which gives sixteen per
                // cell. The edge walls below also cover local 0 and 19.
                for (int py = y + 1; py < y + LEVEL2_HEIGHT; py++) {
                    setBlock(chunk, x, py, z, PLANKS);
                }
            }
            
            // Edge walls
            if (localX == 0 || localX == 19 || localZ == 0 || localZ == 19) {
                for (int py = y + 1; py < y + LEVEL2_HEIGHT; py++) {
                    setBlock(chunk, x, py, z, PLANKS);
                }
            }
        }
        
        // 4-wide, 4-tall doorways through the middle of each room side
        if ((localX >= 8 && localX <= 11)) {
            // This runs after both room branches, so it cuts y=101 to y=104 through walls and
            // pillars alike. Every column with a local value from 8 to 11 is cleared, not only
            // wall columns.
            for (int py = y + 1; py < y + 5; py++) {
                setBlock(chunk, x, py, z, AIR);
            }
        }
        
        if ((localZ >= 8 && localZ <= 11)) {
            for (int py = y + 1; py < y + 5; py++) {
                setBlock(chunk, x, py, z, AIR);
            }
        }
    }
    
    private void generateLevel3(ChunkAccess chunk, int x, int z, int worldX, int worldZ) {
        int y = LEVEL3_FLOOR;
        
        // Floor only
        setBlock(chunk, x, y, z, PLANKS); // Floor
        
        // Rigid, grid-based pattern
        int localX = Math.floorMod(worldX, 6);
        // The 6-block grid is anchored to world coordinates. Example: worldX=-1 maps to local 5,
        // and worldX=-6 maps to local 0.
        int localZ = Math.floorMod(worldZ, 6);
        
        // 2x2 pillars on a 6-block grid
        if (localX < 2 && localZ < 2) {
            // Pillars cover locals 0 and 1 on both axes, rising from y=51 to y=89.
            for (int py = y + 1; py < y + LEVEL3_HEIGHT; py++) {
                setBlock(chunk, x, py, z, PLANKS);
            }
        }
        
        // Clear 3-block high, 1-block wide lines between the pillars
        if (localX == 3 || localZ == 3) {
            for (int py = y + 1; py < y + 4; py++) {
                setBlock(chunk, x, py, z, AIR);
            }
        }
    }
    
    /**
     * The same mixing as in the other generators: multiplies, xors and arithmetic shifts. The
     * result can be negative, so callers take abs or use remainders that allow for the sign.
     */
    private static long hash(long x, long z, long seed) {
        x = seed ^ (x * 374761393L);
        x = x ^ (z * 668265263L);
        x = (x ^ (x >> 13)) * 1274126177L;
        x = x ^ (x >> 16);
        return x;
    }
    
    /**
     * Drops writes outside the chunk's vertical range. x and z must already be local values from 0
     * to 15.
     */
    private static void setBlock(ChunkAccess chunk, int x, int y, int z, BlockState state) {
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(x, y, z), state, false);
        }
    }
}
