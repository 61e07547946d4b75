/*
 * Fills each chunk with flat floors of one block type, stacked every 20 blocks from y -64 upward.
 * Each floor is cut by a repeating 12-block grid into 6x6 holes, and occasional one- or two-block
 * walls rise on the grid lines. All placement happens in m_213974_, which loops over the layer
 * heights and hands each one to generatePlatformLayer. That method asks shouldGeneratePlatform
 * which columns get a block and isEdge where a wall may rise. Carving, surface, spawning,
 * decoration and structure steps are left empty, and the height queries return fixed numbers
 * without reading the chunk.
 */
package com.tortatia.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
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

public class VerticalPlatformsChunkGenerator extends ChunkGenerator {

    /**
     * Serializes only the biome source, under the key biome_source; it is read from the inherited
     * f_62137_ field, handed back to the one-argument constructor, and returned by m_6909_.
     */
    public static final Codec<VerticalPlatformsChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> 
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
        ).apply(instance, VerticalPlatformsChunkGenerator::new)
    );
    
    /**
     * Layers start at -64 and step up by this amount while below 320, giving 20 layers: -64, -44,
     * ..., 316.
     */
    private static final int PLATFORM_SPACING = 20; // Vertical spacing between platform layers
    private static final int PLATFORM_SIZE = 8;
    
    public VerticalPlatformsChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }
    
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
    
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, 
                           StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
        // No carving in vertical platforms dimension
    }
    
    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState,
                          ChunkAccess chunk) {
        // No surface building for vertical dimension
    }
    
    @Override
    public void m_6929_(WorldGenRegion region) {
        // No natural mob spawning
    }
    
    @Override
    public int m_6331_() {
        // Matches the -64 start and the 320 bound of the layer loop in m_213974_.
        return 384; // Total height: -64 to 320
    }
    
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, 
                                                      StructureManager structureManager, ChunkAccess chunk) {
        // Runs on the given executor and completes with the same chunk object it was handed,
        // filled in place.
        return CompletableFuture.supplyAsync(() -> {
            // One mutable position is reset for every block set in all layers, so no position
            // object is created per block.
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            int chunkX = chunk.m_7697_().f_45578_;
            int chunkZ = chunk.m_7697_().f_45579_;
            
            // Generate vertical platform layers
            for (int y = -64; y < 320; y += PLATFORM_SPACING) {
                generatePlatformLayer(chunk, chunkX, chunkZ, y, pos);
            }
            
            return chunk;
        }, executor);
    }
    
    private void generatePlatformLayer(ChunkAccess chunk, int chunkX, int chunkZ, int layerY, BlockPos.MutableBlockPos pos) {
        // The seed mixes the chunk coordinates with the layer height and nothing from the world
        // seed, so the wall rolls for a given chunk and layer come out the same on every
        // generation.
        Random random = new Random(chunkX * 341873128712L + chunkZ * 132897987541L + layerY);
        
        // Generate platforms in this layer
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Shifting by 4 multiplies by 16, giving the chunk's lowest block coordinate;
                // chunkX -2 gives -32, so x 0..15 maps to -32..-17.
                int worldX = (chunkX << 4) + x;
                int worldZ = (chunkZ << 4) + z;
                
                // Only place platforms in certain areas
                if (shouldGeneratePlatform(worldX, worldZ, layerY)) {
                    // Place platform block
                    chunk.m_6978_(pos.m_122178_(x, layerY, z), Blocks.f_50705_.m_49966_(), false);
                    
                    // Add random platform edges/walls
                    if (random.nextFloat() < 0.2f && isEdge(worldX, worldZ, layerY)) {
                        // nextFloat is drawn for every platform column before isEdge is checked,
                        // so the roll sequence follows the platform pattern; walls are 1 or 2
                        // tall, so the top layer at 316 reaches at most 318.
                        int wallHeight = 1 + random.nextInt(2);
                        for (int dy = 1; dy <= wallHeight; dy++) {
                            chunk.m_6978_(pos.m_122178_(x, layerY + dy, z), Blocks.f_50705_.m_49966_(), false);
                        }
                    }
                }
            }
        }
    }
    
    private boolean shouldGeneratePlatform(int x, int z, int y) {
        // floorMod keeps results in 0..11 for negative coordinates too, so x -1 gives 11 and the
        // grid continues across zero without a seam.
        int modX = Math.floorMod(x, 12);
        int modZ = Math.floorMod(z, 12);
        
        // Leave gaps where both coordinates fall in the upper half of the 12-block cell
        if (modX >= 6 && modZ >= 6) {
            if (modX < 6 && modZ < 6) {
                return true;
            }
            // For example, x 7, z 8 lands here and leaves a hole, while x 7, z 3 skips this branch
            // and gets a block.
            return false;
        }
        
        return true;
    }
    
    private boolean isEdge(int x, int z, int y) {
        int modX = Math.floorMod(x, 12);
        int modZ = Math.floorMod(z, 12);
        // Edge lines are 0 and 5 on either axis of the 12-block cell, and only there can a wall
        // roll succeed, for about one in five such columns.
        return modX == 0 || modX == 5 || modZ == 0 || modZ == 5;
    }
    
    @Override
    public void m_223076_(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {
        // No biome decoration for vertical dimension
    }
    
    @Override
    public void m_255037_(RegistryAccess registryAccess, 
                                     ChunkGeneratorStructureState chunkGeneratorStructureState,
                                     StructureManager structureManager, ChunkAccess chunk, 
                                     StructureTemplateManager templateManager) {
        // No structures in vertical dimension
    }
    
    @Override
    public int m_6337_() {
        // Fixed value, the same 64 that m_214096_ reports for every column.
        return 64;
    }
    
    @Override
    public int m_142062_() {
        // Matches the first layer height used in m_213974_.
        return -64;
    }
    
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, 
                           LevelHeightAccessor level, RandomState randomState) {
        // Ignores the column and the heightmap type, so every query reports 64 even where the
        // nearest platform is at another height.
        return 64; // Return sea level as base height
    }
    
    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // The column starts at the level's m_141937_ and has m_141928_ entries, all null because
        // the new array is never filled.
        return new NoiseColumn(level.m_141937_(), new BlockState[level.m_141928_()]);
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("Vertical Platforms Generator");
    }
}
