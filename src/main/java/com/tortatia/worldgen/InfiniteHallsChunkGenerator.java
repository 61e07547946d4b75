/*
 * Fills each chunk with five stacked floors of wooden halls. Whether a column is wall or air is
 * decided from its world x and z alone, through an integer hash with fixed seed constants, so
 * every world using this generator gets the same layout. The async fill override walks the chunk's
 * 16×16 columns. For each column it asks each floor's open-test helper whether to build wall or
 * air, then writes plank floor and ceiling rows and the fill between them. Each floor owns its own
 * y range, so the floors never overwrite one another. The other overrides either do nothing or
 * return values that ignore the blocks written.
 */
package com.tortatia.worldgen;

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
 * 5 этажей Infinite Halls, расположенных друг над другом.
 */
public class InfiniteHallsChunkGenerator extends ChunkGenerator {
    
    /**
     * Serializes only the biome source, under the key biome_source, read back from the inherited
     * f_62137_ field. There are no layout settings to save because the layout is fixed.
     */
    public static final Codec<InfiniteHallsChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(g -> g.f_62137_)
        ).apply(instance, InfiniteHallsChunkGenerator::new)
    );
    
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState LOG = Blocks.f_49999_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    
    // Уровни
    private static final int L1_FLOOR = -64;
    /**
     * Each floor owns the rows from its FLOOR to its CEIL inclusive, and the next floor starts one
     * row higher. Adjacent floors therefore meet as two stacked plank rows, such as y 0 and y 1,
     * and no two floors write the same y.
     */
    private static final int L1_CEIL = 0;
    private static final int L2_FLOOR = 1;
    private static final int L2_CEIL = 32;
    private static final int L3_FLOOR = 33;
    private static final int L3_CEIL = 64;
    private static final int L4_FLOOR = 65;
    private static final int L4_CEIL = 96;
    private static final int L5_FLOOR = 97;
    private static final int L5_CEIL = 128;
    
    public InfiniteHallsChunkGenerator(BiomeSource biomeSource) {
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
    
    /**
     * Fixed answers that do not depend on anything generateChunk writes.
     */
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
    
    /**
     * Reports 64 for every column and every heightmap type, even though the floors reach up to
     * y=128.
     */
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return 64;
    }
    
    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // Returns a column with no block states, starting at the level's m_141937_() value, so the
        // blocks placed by generateChunk do not show up here.
        return new NoiseColumn(level.m_141937_(), new BlockState[]{});
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {}
    
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
                                                     RandomState random,
                                                     StructureManager structureManager,
                                                     ChunkAccess chunk) {
        // All block writing runs on the calling thread before the future is created, so the future
        // handed back is already complete.
        generateChunk(chunk);
        return CompletableFuture.completedFuture(chunk);
    }
    
    private void generateChunk(ChunkAccess chunk) {
        int cx = chunk.m_7697_().f_45578_;
        int cz = chunk.m_7697_().f_45579_;
        
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                // Every layout test works on world coordinates. For example, chunk x -1 with lx 3
                // gives wx -13, which floorDiv and floorMod in the helpers handle without a seam
                // at zero.
                int wx = cx * 16 + lx;
                int wz = cz * 16 + lz;
                
                // Each floor writes only its own y range, so these five calls could run in any
                // order.
                generateLevel1(chunk, lx, lz, wx, wz);
                generateLevel2(chunk, lx, lz, wx, wz);
                generateLevel3(chunk, lx, lz, wx, wz);
                generateLevel4(chunk, lx, lz, wx, wz);
                generateLevel5(chunk, lx, lz, wx, wz);
            }
        }
    }
    
    // ==================== УРОВЕНЬ 1: Стандартные комнаты ====================
    private void generateLevel1(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, L1_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, L1_CEIL, lz, PLANKS);
        
        // Level 1 builds its walls from LOG, while levels 2 to 4 use PLANKS.
        boolean isWall = !isLevel1Open(wx, wz);
        
        // The fill runs strictly between the floor and ceiling rows, which is -63 to -1 here.
        for (int y = L1_FLOOR + 1; y < L1_CEIL; y++) {
            setBlock(chunk, lx, y, lz, isWall ? LOG : AIR);
        }
    }
    
    /**
     * Splits the world into 50×50 cells. Each cell is either solid wall or holds one rectangular
     * hall starting at offset 5. A hash low byte over 200 (55 of 256 values) makes the cell solid.
     */
    private boolean isLevel1Open(int wx, int wz) {
        int rx = Math.floorDiv(wx, 50);
        int rz = Math.floorDiv(wz, 50);
        int mx = Math.floorMod(wx, 50);
        int mz = Math.floorMod(wz, 50);
        
        long h = hash(rx, rz, 0xABCDEF01L);
        if ((h & 0xFF) > 200) return false;
        
        // (h & 0xF) % 15 gives 0..14, with 15 wrapping to 0, so hallW is 30..44. A value of 14
        // gives 44, and the hall then spans mx 5..43. This floor has no corridors and at least 11
        // wall columns separate neighbouring cells (44..49, then 0..4), so halls never join.
        int hallW = 30 + (int)((hash(rx, rz, 0x111) & 0xF) % 15);
        int hallD = 30 + (int)((hash(rx, rz, 0x222) & 0xF) % 15);
        return mx >= 5 && mx < hallW && mz >= 5 && mz < hallD;
    }
    
    // ==================== УРОВЕНЬ 2: Коридоры и комнаты ====================
    private void generateLevel2(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, L2_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, L2_CEIL, lz, PLANKS);
        
        boolean isWall = isWall(wx, wz);
        
        for (int y = L2_FLOOR + 1; y < L2_CEIL; y++) {
            setBlock(chunk, lx, y, lz, isWall ? PLANKS : AIR);
        }
    }
    
    /**
     * Стена из досок везде, кроме коридоров, диагоналей и комнат
     */
    private boolean isWall(int wx, int wz) {
        // Прямой коридор (открытый)
        if (isOpenCorridor(wx, wz, 8, 3)) return false;
        
        // Коридор под углом
        if (isOpenDiagonal(wx, wz, 12, 4)) return false;
        
        // Комната
        if (isRoom(wx, wz)) return false;
        
        // Reached only when none of the three tests match. The open area is the union of
        // corridors, diagonals and rooms.
        return true;  // По умолчанию стена
    }
    
    // ==================== УРОВЕНЬ 3: Комнаты ====================
    private void generateLevel3(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, L3_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, L3_CEIL, lz, PLANKS);
        
        boolean isWall = !isLevel3Room(wx, wz);
        
        for (int y = L3_FLOOR + 1; y < L3_CEIL; y++) {
            setBlock(chunk, lx, y, lz, isWall ? PLANKS : AIR);
        }
    }
    
    private boolean isLevel3Room(int wx, int wz) {
        // Corridor strips (period 20, width 4) also count as open, so this floor is rooms plus
        // corridors.
        if (isOpenCorridor(wx, wz, 20, 4)) return true;
        
        int rx = Math.floorDiv(wx, 30);
        int rz = Math.floorDiv(wz, 30);
        int mx = Math.floorMod(wx, 30);
        int mz = Math.floorMod(wz, 30);
        
        long h = hash(rx, rz, 0xDEADBEEFL);
        // A low byte of at most 100 keeps a room in 101 of 256 cases. The seed constants are
        // shared with isRoom, but this 30-block grid differs from its 24-block grid, so the two
        // layouts do not line up.
        if ((h & 0xFF) > 100) return false;
        
        // (h & 0x7) % 8 is 0..7, so roomSize is 12..19 and the square covers offsets 3 to
        // roomSize-1. A roomSize of 19 gives 16 open columns on each side.
        int roomSize = 12 + (int)((hash(rx, rz, 0x1234) & 0x7) % 8);
        return mx >= 3 && mx < roomSize && mz >= 3 && mz < roomSize;
    }
    
    // ==================== УРОВЕНЬ 4: Коридоры ====================
    private void generateLevel4(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, L4_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, L4_CEIL, lz, PLANKS);
        
        boolean isWall = isLevel4Wall(wx, wz);
        
        for (int y = L4_FLOOR + 1; y < L4_CEIL; y++) {
            setBlock(chunk, lx, y, lz, isWall ? PLANKS : AIR);
        }
    }
    
    /**
     * Стена из досок везде, кроме прямых и диагональных коридоров
     */
    private boolean isLevel4Wall(int wx, int wz) {
        // A tighter grid than level 2 (period 6 instead of 8) and no rooms, so this floor is made
        // only of crossing corridors.
        if (isOpenCorridor(wx, wz, 6, 3)) return false;
        if (isOpenDiagonal(wx, wz, 10, 3)) return false;
        return true;
    }
    
    // ==================== УРОВЕНЬ 5: Platforms ====================
    private void generateLevel5(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        setBlock(chunk, lx, L5_FLOOR, lz, PLANKS);
        setBlock(chunk, lx, L5_CEIL, lz, PLANKS);
        
        boolean isPlatform = isLevel5Platform(wx, wz);
        
        // The air fill has to come first. Placing the platform earlier would let this loop
        // overwrite y=112, which lies inside 98..127.
        for (int y = L5_FLOOR + 1; y < L5_CEIL; y++) {
            setBlock(chunk, lx, y, lz, AIR);
        }
        
        if (isPlatform) {
            int platformY = 112;
            setBlock(chunk, lx, platformY, lz, PLANKS);
        }
    }
    
    private boolean isLevel5Platform(int wx, int wz) {
        // The 16-block grid matches the chunk width. Since wx = cx*16+lx, px equals the chunk's x
        // and mx equals lx. Each chunk therefore has either one centred 8×8 platform (offsets
        // 4..11) or none. A platform appears when the hash's two low bits are zero, one value in
        // four.
        int px = Math.floorDiv(wx, 16);
        int pz = Math.floorDiv(wz, 16);
        int mx = Math.floorMod(wx, 16);
        int mz = Math.floorMod(wz, 16);
        
        long h = hash(px, pz, 0xCAFEBABEL);
        if ((h & 0x3) != 0) return false;
        
        return mx >= 4 && mx < 12 && mz >= 4 && mz < 12;
    }
    
    // ==================== УТИЛИТЫ ====================
    
    private boolean isOpenCorridor(int wx, int wz, int period, int width) {
        // Splits the plane into period-sized squares, and each square's hash low bit picks a
        // direction. An even cell opens its first width rows of z, a strip along x; an odd cell
        // opens its first width columns of x. For example, period 8 with width 3 opens 3 of every
        // 8 rows in an even cell.
        int gx = Math.floorDiv(wx, period);
        int gz = Math.floorDiv(wz, period);
        int modX = Math.floorMod(wx, period);
        int modZ = Math.floorMod(wz, period);
        
        long h = hash(gx, gz, 0x9E3779B9L);
        if ((h & 1) == 0) return modZ < width;
        return modX < width;
    }
    
    private boolean isOpenDiagonal(int wx, int wz, int period, int width) {
        // Two sets of 45-degree stripes: those of constant wx+wz and those of constant wx-wz.
        // floorMod keeps negative values in 0..period-1. For example, wx 5 and wz 7 with period 12
        // give a sum of 12, floorMod 0, which is below 4, so the column is open.
        int sum = wx + wz;
        int diff = wx - wz;
        return Math.floorMod(sum, period) < width || Math.floorMod(diff, period) < width;
    }
    
    private boolean isRoom(int wx, int wz) {
        // Uses 24-block cells. A low byte of at most 76 keeps a room (77 of 256 values). roomX and
        // roomZ are 2 plus (0..15 % 10), so 2..11, and the room spans offsets 2 to roomX+1. A
        // roomX of 11 covers mx 2..12.
        int rx = Math.floorDiv(wx, 24);
        int rz = Math.floorDiv(wz, 24);
        int mx = Math.floorMod(wx, 24);
        int mz = Math.floorMod(wz, 24);
        
        long h = hash(rx, rz, 0xDEADBEEFL);
        if ((h & 0xFF) > 76) return false;
        
        int roomX = 2 + (int)((hash(rx, rz, 0x1234) & 0xF) % 10);
        int roomZ = 2 + (int)((hash(rx, rz, 0x5678) & 0xF) % 10);
        return mx >= 2 && mx < roomX + 2 && mz >= 2 && mz < roomZ + 2;
    }
    
    /**
     * A deterministic mix of cell coordinates with a per-use seed constant. Each coordinate is
     * multiplied into a long and XORed in, followed by one shift-XOR-multiply round and a final
     * shift-XOR. Callers read only low bits (masks up to 0xFF), which the shifts fill from higher
     * bits. >> is the sign-extending shift, and long multiplication wraps on overflow.
     */
    private static long hash(int x, int z, long seed) {
        long h = seed;
        h ^= x * 374761393L;
        h ^= z * 668265263L;
        h = (h ^ (h >> 13)) * 1274126177L;
        return h ^ (h >> 16);
    }
    
    private static void setBlock(ChunkAccess chunk, int lx, int y, int lz, BlockState state) {
        // Writes only when y lies within the chunk's range, from m_141937_() inclusive to
        // m_151558_() exclusive. Rows outside that range are skipped silently.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(lx, y, lz), state, false);
        }
    }
}
