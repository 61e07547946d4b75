/*
 * Fills every chunk with a flat body of planks: each column gets PLANKS from the chunk's lowest Y
 * through Y=64 and AIR above that. m_213974_ runs generateChunk on the given executor and
 * completes with the same chunk object, which generateChunk changes in place through setBlock.
 * m_214184_ and m_214096_ report that layout from constants without reading any chunk, so a change
 * to the plank height in generateChunk has to be made in them too. Three overridden hooks have
 * empty bodies and add nothing.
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

public class DreamWorldChunkGenerator extends ChunkGenerator {
    
    /**
     * Only the biome source is written, under the key "biome_source", read from the inherited
     * f_62137_ field; decoding calls the one-argument constructor, so any state added to this
     * class is not stored unless it is also added to this group.
     */
    public static final Codec<DreamWorldChunkGenerator> CODEC = RecordCodecBuilder.create(
        instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
        ).apply(instance, DreamWorldChunkGenerator::new)
    );
    
    /**
     * Built once at class load and shared by generateChunk and m_214184_, so both use the same two
     * states.
     */
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    
    public DreamWorldChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }
    
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
    
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
    }
    
    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }
    
    @Override
    public void m_6929_(WorldGenRegion region) {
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
    
    /**
     * Reports 65 for every column and every heightmap type, the first free Y above the top plank
     * layer at 64 written by generateChunk.
     */
    @Override
    public int m_214096_(int x, int z, Heightmap.Types types, LevelHeightAccessor level, RandomState randomState) {
        return 65;
    }
    
    /**
     * The column starts at level.m_141937_() and has level.m_141928_() slots, PLANKS up to and
     * including Y=64 and AIR above, as generateChunk fills them.
     */
    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // Example: with m_141937_() at -64 and m_141928_() at 384, slots 0 to 128 (Y -64 to 64)
        // get PLANKS, 129 in all, and the other 255 get AIR.
        BlockState[] column = new BlockState[level.m_141928_()];
        for (int i = 0; i < column.length; i++) {
            column[i] = level.m_141937_() + i <= 64 ? PLANKS : AIR;
        }
        return new NoiseColumn(level.m_141937_(), column);
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("Dream World: Flat Planks");
    }
    
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk) {
        // The work runs on the supplied executor; an exception from generateChunk completes the
        // returned future exceptionally instead of being thrown here.
        return CompletableFuture.supplyAsync(() -> {
            generateChunk(chunk);
            return chunk;
        }, executor);
    }
    
    private void generateChunk(ChunkAccess chunk) {
        // lx and lz run 0 to 15 and go straight into BlockPos, so each of the 16 by 16 columns is
        // visited once.
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                // Y=64: предотвращает падение
                setBlock(chunk, lx, 64, lz, PLANKS);
                
                // Y=65 и выше: воздух
                for (int y = 65; y < chunk.m_151558_(); y++) {
                    setBlock(chunk, lx, y, lz, AIR);
                }
                
                // Ниже Y=64: доски
                for (int y = chunk.m_141937_(); y < 64; y++) {
                    // If the chunk's lowest Y is 64 or higher this loop runs zero times; the three
                    // ranges (64, above 64, below 64) do not overlap, so their order does not
                    // change the result.
                    setBlock(chunk, lx, y, lz, PLANKS);
                }
            }
        }
    }
    
    private static void setBlock(ChunkAccess chunk, int lx, int y, int lz, BlockState state) {
        // Drops any Y outside the chunk's range, lower bound inclusive and upper exclusive, e.g.
        // the Y=64 write on a chunk whose range starts above 64.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(lx, y, lz), state, false);
        }
    }
}
