/*
 * Builds a stacked wooden maze column by column. For each of the 256 columns in a chunk, it fills
 * everything below -320 with logs. It then paints seven touching horizontal bands from -320 to
 * 320, each with its own floor and ceiling. Each band's interior is carved to air or left solid by
 * a test on world X/Z. Every test draws on the shared hash with fixed salts, so a given coordinate
 * always yields the same block whichever chunk or thread computes it, and the world seed plays no
 * part. After the column pass, per-chunk extras (T4 bridges and platforms, T3 fence posts) are
 * written over the finished bands, so they must stay after the fill or the fill would erase them.
 */
package com.tortatia.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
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
 * PlankMaze chunk generator
 * 7个层级（从下往上）：
 * - T7: Y -320 到 -301
 * - T6: Y -300 到 -201
 * - T5: Y -200 到 -101
 * - T4: Y -100 到 -1
 * - T3: Y 0 到 99
 * - T2: Y 100 到 209
 * - T1: Y 210 到 320
 */
public class PlankMazeChunkGenerator extends ChunkGenerator {

    /**
     * The codec holds only the biome source under "biome_source", so an instance rebuilt from it
     * differs from another in nothing but that source.
     */
    public static final Codec<PlankMazeChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(gen -> gen.f_62137_)
            ).apply(instance, PlankMazeChunkGenerator::new)
    );

    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState LOG = Blocks.f_49999_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState FENCE = Blocks.f_50132_.m_49966_();

    // Y坐标常量
    private static final int T1_FLOOR = 210;
    /**
     * The bands touch end to end: each floor is the band below's ceiling plus one (T2_CEIL 209 + 1
     * = T1_FLOOR 210), so every Y from -320 to 320 is written by exactly one tier method.
     */
    private static final int T1_CEIL = 320;    // 地牢顶部是320
    private static final int T2_FLOOR = 100;
    private static final int T2_CEIL = 209;
    private static final int T3_FLOOR = 0;
    private static final int T3_CEIL = 99;
    private static final int T4_FLOOR = -100;
    private static final int T4_CEIL = -1;
    private static final int T5_FLOOR = -200;
    private static final int T5_CEIL = -101;
    private static final int T6_FLOOR = -300;
    private static final int T6_CEIL = -201;
    private static final int T7_FLOOR = -320;
    private static final int T7_CEIL = -301;
    
    // 玩家出生点
    public static final int SPAWN_Y = 210;

    public PlankMazeChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
            StructureManager structureManager, ChunkAccess chunk, net.minecraft.world.level.levelgen.GenerationStep.Carving step) {
        // 不使用默认的carving
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // 不使用默认的decoration
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // 不使用默认的生物生成
    }

    /**
     * Reports 320 - (-320) = 640, the distance from the T7 floor to the T1 ceiling.
     */
    @Override
    public int m_6331_() {
        // 从T7底部(-320)到T1顶部(320)
        return T1_CEIL - T7_FLOOR;
    }

    @Override
    public int m_6337_() {
        // Equals T1_FLOOR, the plank layer that every column gets at Y 210 whether or not it lies
        // in a room.
        return SPAWN_Y;
    }

    @Override
    public int m_142062_() {
        return T7_FLOOR;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types types, LevelHeightAccessor level, RandomState randomState) {
        // Every column and heightmap type reports 321, the first free Y above the T1 ceiling at 320,
        // the topmost block of every column.
        return T1_CEIL + 1;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // The column starts at the level's m_141937_ and is sized by m_141928_, but its array
        // elements are all left null.
        return new NoiseColumn(level.m_141937_(), new BlockState[level.m_141928_()]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("PlankMaze Generator: 7 Tiers");
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk) {
        // The whole chunk is filled inside a single task on the given executor, and the future
        // completes with the same chunk object that was passed in.
        return CompletableFuture.supplyAsync(() -> {
            generateChunk(chunk);
            return chunk;
        }, executor);
    }

    private void generateChunk(ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.m_7697_();
        int cx = chunkPos.f_45578_;
        int cz = chunkPos.f_45579_;

        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                // World coordinates are the chunk coordinate times 16 plus the local offset; for
                // example, chunk -2 with local 3 gives -29. Because every layout test uses these,
                // features continue across chunk borders.
                int wx = cx * 16 + lx;
                int wz = cz * 16 + lz;

                // === 在T7以下填充原木 ===
                for (int y = chunk.m_141937_(); y < T7_FLOOR; y++) {
                    // Runs from the chunk bottom up to -321, so it does nothing when the chunk
                    // bottom is at or above -320.
                    setBlock(chunk, lx, y, lz, LOG);
                }

                // === T7: Y -320到-301 ===
                generateT7(chunk, lx, lz, wx, wz);

                // === T6: Y -300到-201 ===
                generateT6(chunk, lx, lz, wx, wz);

                // === T5: Y -200到-101 ===
                generateT5(chunk, lx, lz, wx, wz);

                // === T4: Y -100到-1 ===
                generateT4(chunk, lx, lz, wx, wz);

                // === T3 ===
                generateT3(chunk, lx, lz, wx, wz);

                // === T2 ===
                generateT2(chunk, lx, lz, wx, wz);

                // === T1 ===
                generateT1(chunk, lx, lz, wx, wz);
            }
        }

        // T4 结构
        generateT4Structures(chunk, cx, cz);
        // T3 标杆
        generateT3Maze(chunk, cx, cz);
        
        // 设置生物群系
        setBiomesByLevel(chunk);
    }

    private void setBiomesByLevel(ChunkAccess chunk) {
    }

    /**
     * T1 Y 210-320 — 按100x100格的网格划分，每格内有一个开放房间，其余为实心木板
     */
    private void generateT1(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        // The floor and ceiling are planks in every column, regardless of the room test.
        setBlock(chunk, lx, T1_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, T1_CEIL, lz, PLANKS);
        
        // T1区块网格
        boolean open = isT1Open(wx, wz);
        // Inside a room, Y 211 gets a second plank layer, so air spans 212 to 319; outside a room
        // the whole interior is solid planks.
        if (open) {
            setBlock(chunk, lx, T1_FLOOR + 1, lz, PLANKS);
            for (int y = T1_FLOOR + 2; y < T1_CEIL; y++) {
                setBlock(chunk, lx, y, lz, AIR);
            }
        } else {
            for (int y = T1_FLOOR + 1; y < T1_CEIL; y++) {
                setBlock(chunk, lx, y, lz, PLANKS);
            }
        }
    }
    
    private boolean isT1Open(int wx, int wz) {
        // Splits the world into 100x100 cells. floorDiv and floorMod keep negative coordinates in
        // the correct cell; for example, wx -1 maps to cell -1 at offset 99.
        int rx = Math.floorDiv(wx, 100);
        int rz = Math.floorDiv(wz, 100);
        int mx = Math.floorMod(wx, 100);
        int mz = Math.floorMod(wz, 100);
        
        // 每个100x100区块生成房间结构: 区块内有50~79格宽的大空间
        int roomW = 50 + (int)(Math.abs(hash(rx, rz, 0xAAAAL)) % 30);
        // After abs and % 30 each remainder is 0..29, so the room width and depth both fall in
        // 50..79.
        int roomD = 50 + (int)(Math.abs(hash(rx, rz, 0xBBBBL)) % 30);
        // The offset ranges over 0..(99 - roomW), so the room always fits inside its cell: roomW
        // 70 allows offsets 0..29, putting the last room column at most at 99.
        int offX = (int)(Math.abs(hash(rx, rz, 0xCCCCL)) % Math.max(1, 100 - roomW));
        int offZ = (int)(Math.abs(hash(rx, rz, 0xDDDDL)) % Math.max(1, 100 - roomD));
        
        // A half-open box test: the room covers offsets offX through offX + roomW - 1.
        return mx >= offX && mx < offX + roomW && mz >= offZ && mz < offZ + roomD;
    }

    /**
     * T2 Y 100-209 — 开放空间+原木柱
     */
    private void generateT2(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        // The floor is planks but the ceiling is logs; the whole interior is cleared to air before
        // any pillars go in.
        setBlock(chunk, lx, T2_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, T2_CEIL, lz, LOG);

        // 空气 + 柱梁
        for (int y = T2_FLOOR + 1; y < T2_CEIL; y++) {
            setBlock(chunk, lx, y, lz, AIR);
        }

        // 原木柱(每4格的网格点上，按随机数放置)
        if ((Math.floorMod(wx, 8) == 0 || Math.floorMod(wx, 8) == 4) && (Math.floorMod(wz, 8) == 0 || Math.floorMod(wz, 8) == 4)) {
            // Candidate spots lie where both X and Z are 0 or 4 mod 8, a 4-block lattice. The hash
            // is keyed on the 8x8 cell, so all four candidates in one cell share a result: all of
            // them get pillars, or none do.
            long h = hash(Math.floorDiv(wx, 8), Math.floorDiv(wz, 8), 999999L);
            // A pillar is placed only when the low two bits of the hash are zero, one cell in
            // four.
            if ((h & 3L) == 0L) {
                for (int y = T2_FLOOR + 1; y < T2_CEIL; y++) {
                    setBlock(chunk, lx, y, lz, LOG);
                }
            }
        }
    }

    /**
     * T3 Y 0-99 — 通道和房间组成的迷宫，其余为木板墙
     */
    private void generateT3(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, T3_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, T3_CEIL, lz, PLANKS);

        // The test is evaluated once per column and applied to the whole 98-block interior, so
        // walls are full-height.
        boolean wall = isT3Wall(wx, wz);
        for (int y = T3_FLOOR + 1; y < T3_CEIL; y++) {
            setBlock(chunk, lx, y, lz, wall ? PLANKS : AIR);
        }
    }

    /**
     * Two corridor grids with different periods and salts overlap, forming crossings; anything not
     * in a corridor or room stays solid.
     */
    private boolean isT3Wall(int wx, int wz) {
        // 狭窄通道
        if (isOpenCorridor(wx, wz, 15, 5, 555555L)) return false;
        if (isOpenCorridor(wx, wz, 20, 6, 666666L)) return false;
        // 房间
        if (isT3Room(wx, wz)) return false;
        
        return true;
    }
    
    // === T3 标杆 ===
    private void generateT3Maze(ChunkAccess chunk, int cx, int cz) {
        // This pass runs after the tier fill, so the posts overwrite air that was already placed.
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int wx = cx * 16 + lx;
                int wz = cz * 16 + lz;
                
                // 只在T3的非墙体位置(通道和房间内)放栅栏
                if (isT3Wall(wx, wz)) continue;
                
                // 不是每个格子都放栅栏——只在随机数满足的位置放置
                long h = hash(wx, wz, 777777L);
                // Keeps only positions whose low five bits are zero, one in 32.
                if ((h & 0x1FL) != 0L) continue;  // ~3%
                
                // 标杆高度1-4格
                int y = T3_FLOOR + 1 + (int)((h >> 5) & 0x3L);
                // Bits 5 and 6 give 0..3, so y is 1..4. Posts stack from Y 1 up to and including
                // y.
                if (y < T3_CEIL - 1) {
                    for (int py = T3_FLOOR + 1; py <= y; py++) {
                        placeFence(chunk, lx, py, lz);
                    }
                }
            }
        }
    }
    
    /**
     * Rooms sit on a 30-block grid. A cell has a room only when abs(h % 256) is 0..80.
     */
    private boolean isT3Room(int wx, int wz) {
        int rx = Math.floorDiv(wx, 30);
        int rz = Math.floorDiv(wz, 30);
        int mx = Math.floorMod(wx, 30);
        int mz = Math.floorMod(wz, 30);
        
        long h = hash(rx, rz, 0xDDDDDDL);
        if (Math.abs(h % 256) > 80) return false;
        
        int offX = (int)(Math.abs(hash(rx, rz, 0x1111L)) % 18);
        int offZ = (int)(Math.abs(hash(rx, rz, 0x2222L)) % 18);
        // Rooms are 10x10 at offsets 0..17, so they end at most at 27 inside the 30-block cell.
        return mx >= offX && mx < offX + 10 && mz >= offZ && mz < offZ + 10;
    }

    /**
     * T4 Y -100到-1 — 原木填充，按64x64格的网格挖出大厅
     */
    private void generateT4(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        // 顶部和底部各一层木板
        setBlock(chunk, lx, T4_FLOOR, lz, PLANKS);
        // T4 floor and ceiling are planks, while the solid fill between them is logs.
        setBlock(chunk, lx, T4_CEIL, lz, PLANKS);

        // 大厅为空气，其余填原木
        boolean open = isT4Hall(wx, wz);
        for (int y = T4_FLOOR + 1; y < T4_CEIL; y++) {
            setBlock(chunk, lx, y, lz, open ? AIR : LOG);
        }
    }

    private boolean isT4Hall(int wx, int wz) {
        int rx = Math.floorDiv(wx, 64);
        int rz = Math.floorDiv(wz, 64);
        int mx = Math.floorMod(wx, 64);
        int mz = Math.floorMod(wz, 64);

        // Uses a 64-block grid; a hall exists only when abs(h % 256) is 0..178.
        long h = hash(rx, rz, 2882400001L);
        if (Math.abs(h % 256) > 178) return false;

        // Hall sides are 24..38 blocks, and the following offsets keep each hall within its
        // 64-block cell.
        int hallW = 24 + (int) (Math.abs(hash(rx, rz, 0x111L)) % 15);
        int hallD = 24 + (int) (Math.abs(hash(rx, rz, 0x222L)) % 15);
        int offX = (int) (Math.abs(hash(rx, rz, 0x333L)) % Math.max(1, 64 - hallW));
        int offZ = (int) (Math.abs(hash(rx, rz, 0x444L)) % Math.max(1, 64 - hallD));

        return mx >= offX && mx < offX + hallW &&
                mz >= offZ && mz < offZ + hallD;
    }

        // === T4 结构 — 桥梁 + 平台 ===
    private void generateT4Structures(ChunkAccess chunk, int cx, int cz) {
        // One hash per chunk drives both choices. A value of 5 in the low three bits has 01 in its
        // low two bits, so every platform chunk also gets a bridge.
        long h = hash(cx, cz, 4106465953L);
        
        // 每个区块有3/4概率放一条桥梁
        if ((h & 0x3L) <= 2L) {
            generateT4Bridge(chunk, cx, cz);
        }
        // 约1/8的区块放平台
        if ((h & 0x7L) == 0x5L) {
            generateT4Platform(chunk, cx, cz);
        }
    }
    
    private void generateT4Bridge(ChunkAccess chunk, int cx, int cz) {
        // -50 is 50 blocks above the T4 floor, inside the hall interior.
        int bridgeY = T4_FLOOR + 50;  // Y = -50
        // bridgeZ is 6..9, so the deck spans local Z 4..13 and the fences span 3..12.
        int bridgeZ = 6 + (int)(hash(cx, cz, 12345L) & 0x3L);
        
        // 沿X方向的桥梁 5格宽
        for (int lx = 0; lx < 16; lx++) {
            int wx = cx * 16 + lx;
            
            for (int dz = -2; dz <= 2; dz++) {
                int lzz = bridgeZ + dz;
                if (lzz < 0 || lzz > 15) continue;
                int wz2 = cz * 16 + lzz;
                // The deck and fences are written only over hall columns, so a bridge shows up as
                // segments where its X row crosses a hall, and the logs are left alone elsewhere.
                if (!isT4Hall(wx, wz2)) continue;
                setBlock(chunk, lx, bridgeY, lzz, PLANKS);
            }
            
            // 两侧栅栏
            for (int side : new int[]{-3, 3}) {
                int lzz = bridgeZ + side;
                if (lzz < 0 || lzz > 15) continue;
                int wz2 = cz * 16 + lzz;
                if (!isT4Hall(wx, wz2)) continue;
                placeFence(chunk, lx, bridgeY + 1, lzz);
            }
        }
    }
    
    private void generateT4Platform(ChunkAccess chunk, int cx, int cz) {
        // 6x6平台，位置和高度随机
        int ox = 4 + (int)(Math.abs(hash(cx, cz, 20L)) % 8);
        int oz = 4 + (int)(Math.abs(hash(cx, cz, 21L)) % 8);
        // The platform height is -60..-41 and is not tied to the hall test, so the platform can
        // replace logs inside solid fill.
        int platformY = -60 + (int)(Math.abs(hash(cx, cz, 22L)) % 20);  // -60~-41
        
        int size = 6;
        for (int dx = 0; dx < size; dx++) {
            for (int dz = 0; dz < size; dz++) {
                int lx = ox + dx;
                int lz = oz + dz;
                if (lx > 15 || lz > 15) continue;
                setBlock(chunk, lx, platformY, lz, PLANKS);
                
                // 边缘放栅栏
                boolean isEdge = (dx == 0 || dx == size - 1 || dz == 0 || dz == size - 1);
                // Fences ring the platform at one block above its surface; the inner 4x4 stays
                // open.
                if (isEdge) {
                    placeFence(chunk, lx, platformY + 1, lz);
                }
            }
        }
    }

    /**
     * T5 Y -200到-101 — 木板回廊+房间
     */
    private void generateT5(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        // Same shape as T3, with its own corridor and room parameters.
        setBlock(chunk, lx, T5_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, T5_CEIL, lz, PLANKS);
        
        boolean open = isT5Open(wx, wz);
        for (int y = T5_FLOOR + 1; y < T5_CEIL; y++) {
            setBlock(chunk, lx, y, lz, open ? AIR : PLANKS);
        }
    }
    
    private boolean isT5Open(int wx, int wz) {
        // 狭窄通道 + 房间
        if (isOpenCorridor(wx, wz, 12, 4, 333333L)) return true;
        // The corridor grid uses period 12 and width 4; rooms add 8x8 openings.
        if (isT5Room(wx, wz)) return true;
        return false;
    }
    
    /**
     * Reuses the T3 salts on a 24-block grid, so the room cells and layout differ from T3's. A
     * cell has a room only when abs(h % 256) is 0..100.
     */
    private boolean isT5Room(int wx, int wz) {
        int rx = Math.floorDiv(wx, 24);
        int rz = Math.floorDiv(wz, 24);
        int mx = Math.floorMod(wx, 24);
        int mz = Math.floorMod(wz, 24);
        
        long h = hash(rx, rz, 0xDDDDDDL);
        if (Math.abs(h % 256) > 100) return false;
        
        int offX = (int)(Math.abs(hash(rx, rz, 0x1111L)) % 15);
        int offZ = (int)(Math.abs(hash(rx, rz, 0x2222L)) % 15);
        // Rooms are 8x8 at offsets 0..14, ending at most at 21 inside the cell.
        return mx >= offX && mx < offX + 8 && mz >= offZ && mz < offZ + 8;
    }

    /**
     * T6 Y -300到-201 — 窄通道走廊
     */
    private void generateT6(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, T6_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, T6_CEIL, lz, PLANKS);
        
        // Every 10-block cell has exactly one 4-wide open band, and T6 has no rooms.
        boolean open = isOpenCorridor(wx, wz, 10, 4, 222222L);
        for (int y = T6_FLOOR + 1; y < T6_CEIL; y++) {
            setBlock(chunk, lx, y, lz, open ? AIR : PLANKS);
        }
    }

    /**
     * T7 Y -320到-301 — 3格宽的窄通道
     */
    private void generateT7(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        // The floor is logs, matching the log fill that lies below T7.
        setBlock(chunk, lx, T7_FLOOR, lz, LOG);
        setBlock(chunk, lx, T7_CEIL, lz, PLANKS);
        
        // The tightest grid in the maze: period 8, width 3.
        boolean open = isOpenCorridor(wx, wz, 8, 3, 111111L);
        for (int y = T7_FLOOR + 1; y < T7_CEIL; y++) {
            setBlock(chunk, lx, y, lz, open ? AIR : PLANKS);
        }
    }

    // === 辅助方法 ===
    
    private static boolean isOpenCorridor(int wx, int wz, int period, int width, long seed) {
        // Each period-by-period cell picks its direction from the low bit of its hash. An even bit
        // opens the rows with modZ < width, making a band along X; an odd bit opens a band along
        // Z. For example, with period 15 and width 5, an even cell opens modZ 0..4.
        int gx = Math.floorDiv(wx, period);
        int gz = Math.floorDiv(wz, period);
        int modX = Math.floorMod(wx, period);
        int modZ = Math.floorMod(wz, period);
        long h = hash(gx, gz, seed);
        if ((h & 1) == 0) {
            return modZ < width;
        } else {
            return modX < width;
        }
    }

    /**
     * Coordinates are multiplied by large odd constants, mixed with the salt, and folded by
     * shifts. The right shift keeps the sign, so results can be negative, which is why callers use
     * Math.abs or bit masks. Overflow simply wraps.
     */
    private static long hash(long x, long z, long seed) {
        long h = seed ^ (x * 374761393L);
        h ^= z * 668265263L;
        h = (h ^ (h >> 13)) * 1274126177L;
        h = h ^ (h >> 16);
        return h;
    }

    private static void setBlock(ChunkAccess chunk, int lx, int y, int lz, BlockState state) {
        // Writes are made only when y lies within the range given by the chunk's m_141937_ and
        // m_151558_; anything outside it is dropped.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(lx, y, lz), state, false);
        }
    }

    /** 在区块内放置栅栏 */
    private void placeFence(ChunkAccess chunk, int lx, int y, int lz) {
        // Rejects local X/Z outside 0..15, since platform and bridge positions are computed by
        // offset.
        if (lx >= 0 && lx <= 15 && lz >= 0 && lz <= 15) {
            setBlock(chunk, lx, y, lz, FENCE);
        }
    }
}
