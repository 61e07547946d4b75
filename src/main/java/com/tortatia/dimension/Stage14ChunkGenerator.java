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
 * Stage 14
 * 
 * Two stacked levels separated by a plank layer at y=100, with a plank ceiling at y=200.
 */
public class Stage14ChunkGenerator extends ChunkGenerator {
    
    /**
     * Only the biome source is serialized. The layout depends only on world coordinates.
     */
    public static final Codec<Stage14ChunkGenerator> CODEC = 
        RecordCodecBuilder.create(instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
        ).apply(instance, Stage14ChunkGenerator::new));
    
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState LOG = Blocks.f_49999_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    
    // Two level system
    private static final int LEVEL1_FLOOR = 0;
    private static final int LEVEL1_CEIL = 100;
    private static final int LEVEL2_FLOOR = 100;
    private static final int LEVEL2_CEIL = 200;
    
    public Stage14ChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }
    
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
    
    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState random,
                           BiomeManager biomeManager, StructureManager structureManager,
                           ChunkAccess chunk, GenerationStep.Carving step) {}
    
    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager,
                           RandomState random, ChunkAccess chunk) {}
    
    @Override
    public void m_6929_(WorldGenRegion level) {}
    
    @Override
    public int m_6331_() { return 384; }
    
    @Override
    public int m_6337_() { return 63; }
    
    @Override
    public int m_142062_() { return -64; }
    
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type,
                                  LevelHeightAccessor level, RandomState random) {
        // First free Y above the topmost block, the ceiling at 200.
        return LEVEL2_CEIL + 1;
    }
    
    @Override
    public NoiseColumn m_214184_(int x, int z,
                                               LevelHeightAccessor level, RandomState random) {
        return new NoiseColumn(0, new BlockState[0]);
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                     RandomState random, StructureManager structureManager,
                                                     ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            generateChunk(chunk);
            return chunk;
        }, executor);
    }
    
    private void generateChunk(ChunkAccess chunk) {
        int cxPos = chunk.m_7697_().f_45578_;
        int czPos = chunk.m_7697_().f_45579_;
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // These are world coordinates. The floorDiv and floorMod grid math below depends
                // on them being exact for negative chunks too.
                int wx = cxPos * 16 + x;
                int wz = czPos * 16 + z;
                
                // Level 1 writes y 1..100 and level 2 writes y 100..200. Both place planks at
                // y=100, so the shared layer does not depend on call order.
                generateLevel1(chunk, x, z, wx, wz);
                generateLevel2(chunk, x, z, wx, wz);
            }
        }
        
        // Extra 3x3 plank patch at y=2 in chunk (17, 3)
        if (cxPos == 17 && czPos == 3) {
            // This must run after the column loop, because level 1 clears y=2 wherever there is no
            // path or pillar. It covers world x 272..274 and z 51..53, at the same height as the
            // corridor paths.
            for (int x = 0; x <= 2; x++) {
                for (int z = 3; z <= 5; z++) {
                    if (x < 16 && z < 16) {
                        setBlock(chunk, x, LEVEL1_FLOOR + 2, z, PLANKS);
                    }
                }
            }
        }
    }
    
    // ============== Level 1: Corridor Paths + 15x15 Grid Pillars ==============
    
    private void generateLevel1(ChunkAccess chunk, int x, int z, int wx, int wz) {
        int floorY = LEVEL1_FLOOR;
        int ceilY = LEVEL1_CEIL;
        
        // Plank layer between the two levels
        setBlock(chunk, x, ceilY, z, PLANKS);
        
        // Corridor paths - 6-block wide band through each 100x100 cell
        boolean isOnTowerPath = false;
        boolean isPillar = false;
        
        // Every 100x100 cell gets a path with a random orientation
        int towerX = Math.floorDiv(wx, 100);
        int towerZ = Math.floorDiv(wz, 100);
        int relativeX = Math.floorMod(wx, 100);
        int relativeZ = Math.floorMod(wz, 100);
        
        // Random direction for this cell (0-3)
        long towerDirection = hash(towerX, towerZ, 777777L);
        // The two low bits give 0..3. Values 0 and 2 put the band at Z 47..52, running along X.
        // Values 1 and 3 put it at X 47..52, running along Z. Each 100x100 cell gets one 6-wide
        // band.
        int direction = (int)(towerDirection & 3);
        boolean isNorth = direction == 0 || direction == 2;
        
        if (isNorth) {
            // Directions 0 and 2: band covers Z 47-52 of the cell
            if (relativeZ >= 47 && relativeZ <= 52) {
                isOnTowerPath = true;
            }
        } else {
            // Directions 1 and 3: band covers X 47-52 of the cell
            if (relativeX >= 47 && relativeX <= 52) {
                isOnTowerPath = true;
            }
        }
        
        // 15x15 block spacing for pillars
        int pillarSpacing = 15;
        int pillarChunkX = Math.floorDiv(wx, pillarSpacing);
        int pillarChunkZ = Math.floorDiv(wz, pillarSpacing);
        int localX = Math.floorMod(wx, pillarSpacing);
        // floorMod keeps the local coordinates in 0..14 for negative wx. The 5x5 pillar core is
        // local 5..9, centred in each 15-block cell.
        int localZ = Math.floorMod(wz, pillarSpacing);
        
        // Place 5x5 block pillars in the center of 15x15 grid
        // Pillars only exist off the paths
        if (localX >= 5 && localX < 10 && localZ >= 5 && localZ < 10 && !isOnTowerPath) {
            isPillar = true;
        }
        
        // 1-block thick plank path at y=2
        if (isOnTowerPath && !isPillar) {
            setBlock(chunk, x, floorY + 2, z, PLANKS);
        }
        
        // Pillars from floor+2 to floor+12
        if (isPillar) {
            // Pillars span y 2..12, so y=1 under them stays air.
            for (int y = floorY + 2; y <= floorY + 12; y++) {
                setBlock(chunk, x, y, z, PLANKS);
            }
        }
        
        // Rest is air
        for (int y = floorY + 1; y < ceilY; y++) {
            // The air pass runs last and skips exactly the path block and the pillar span. If
            // those conditions change without this test, air overwrites them.
            if (!(y == floorY + 2 && isOnTowerPath && !isPillar) && !(isPillar && y >= floorY + 2 && y <= floorY + 12)) {
                setBlock(chunk, x, y, z, AIR);
            }
        }
    }
    
    // ============== Level 2: Log Columns + Mountains + Tunnels ==============
    
    private void generateLevel2(ChunkAccess chunk, int x, int z, int wx, int wz) {
        int floorY = LEVEL2_FLOOR;
        int ceilY = LEVEL2_CEIL;
        
        // Solid floor
        setBlock(chunk, x, floorY, z, PLANKS);
        
        // Ceiling
        setBlock(chunk, x, ceilY, z, PLANKS);
        
        // Sky corridors - 2x2 columns on an 8-block grid
        boolean inSkyCorridor = (Math.floorMod(wx, 8) == 0) || (Math.floorMod(wx, 8) == 1);
        // Columns sit where floorMod(wx, 8) and floorMod(wz, 8) are both 0 or 1, a 2x2 footprint
        // every 8 blocks. All four blocks share groupX and groupZ, so they get the same log-or-air
        // roll.
        inSkyCorridor = inSkyCorridor && ((Math.floorMod(wz, 8) == 0) || (Math.floorMod(wz, 8) == 1));
        
        if (inSkyCorridor) {
            int groupX = Math.floorDiv(wx, 8);
            int groupZ = Math.floorDiv(wz, 8);
            long hash = hash(groupX, groupZ, 999999L);
            
            // One in four columns is a log from floor to ceiling, the rest is open
            if ((hash & 3) == 0) {
                for (int y = floorY + 1; y < ceilY; y++) {
                    setBlock(chunk, x, y, z, LOG);
                }
            } else {
                for (int y = floorY + 1; y < ceilY; y++) {
                    setBlock(chunk, x, y, z, AIR);
                }
            }
            // Returning here skips the mountain and tunnel passes, so they never overwrite a
            // column position.
            return;
        }
        
        // Mountains in about a quarter of the 20x20 groups
        int mountainRange = 20;
        int mgX = Math.floorDiv(wx, mountainRange);
        int mgZ = Math.floorDiv(wz, mountainRange);
        long mountainHash = hash(mgX, mgZ, 777777L);
        // The low three bits below 2 match 2 of 8 values, so about a quarter of the groups.
        boolean hasMountain = (mountainHash & 7) < 2;
        
        if (hasMountain) {
            // Height is rolled per block column, not per group, so mountain tops are jagged.
            // mountainHeight runs 115..146, always below the ceiling at 200.
            int heightVariation = (int)((hash(wx, wz, 555555L) & 0x1F) + 15); // 15-46 blocks tall
            int mountainHeight = floorY + heightVariation;
            
            // Solid planks up to the column height
            for (int y = floorY + 1; y < mountainHeight && y < ceilY; y++) {
                setBlock(chunk, x, y, z, PLANKS);
            }
            // Air above mountain
            for (int y = mountainHeight; y < ceilY; y++) {
                setBlock(chunk, x, y, z, AIR);
            }
        } else {
            // Tunnels in about a quarter of the 6x6 groups
            int tunnelRange = 6;
            int tgX = Math.floorDiv(wx, tunnelRange);
            int tgZ = Math.floorDiv(wz, tunnelRange);
            long tunnelHash = hash(tgX, tgZ, 333333L);
            boolean hasTunnel = (tunnelHash & 15) < 4;
            
            if (hasTunnel) {
                // Air covers y 101 up to 100 + depth - 1, at most 119. Planks then fill up to 199,
                // so a tunnel is a low gap under a solid mass that reaches the ceiling.
                int tunnelDepth = (int)((hash(wx, wz, 111111L) & 0xF) + 5); // 5-20 blocks
                
                // Open space from the floor up to the tunnel depth
                for (int y = floorY + 1; y < floorY + tunnelDepth && y < ceilY; y++) {
                    setBlock(chunk, x, y, z, AIR);
                }
                
                // Solid above up to the ceiling
                for (int y = floorY + tunnelDepth; y < ceilY; y++) {
                    setBlock(chunk, x, y, z, PLANKS);
                }
            } else {
                // Open air
                for (int y = floorY + 1; y < ceilY; y++) {
                    setBlock(chunk, x, y, z, AIR);
                }
            }
        }
    }
    
    // ============== Utility Methods ==============
    
    private static long hash(long x, long z, long seed) {
        // The salt is a literal, not the world seed, so the same coordinates always give the same
        // value. Overflow wraps and the result may be negative. Callers mask with & so the outcome
        // stays non-negative.
        x = seed ^ (x * 374761393L);
        x = x ^ (z * 668265263L);
        x = (x ^ (x >> 13)) * 1274126177L;
        x = x ^ (x >> 16);
        return x;
    }
    
    private static boolean isOpenCorridor(int wx, int wz, int itemSize, int width, long seed) {
        int groupX = Math.floorDiv(wx, itemSize);
        int groupZ = Math.floorDiv(wz, itemSize);
        int localX = Math.floorMod(wx, itemSize);
        int localZ = Math.floorMod(wz, itemSize);
        
        long hash = hash(groupX, groupZ, seed);
        if ((hash & 1) == 0) {
            return localZ < width;
        } else {
            return localX < width;
        }
    }
    
    private static void setBlock(ChunkAccess chunk, int x, int y, int z, BlockState state) {
        // x and z are chunk-local, 0..15. A y outside the chunk's range is dropped silently.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(x, y, z), state, false);
        }
    }
}
