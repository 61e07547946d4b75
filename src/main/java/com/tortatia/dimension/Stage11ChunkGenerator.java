/*
 * Clears every chunk to air, then stacks fifteen structure templates from the "woodland" namespace
 * on the chunk's corner, from y=64 to y=274. m_213974_ does the clearing on the supplied executor
 * through setBlock. m_214194_ does the stacking: it asks shouldPlaceStructure, which always says
 * yes, and then calls placeStructureInChunk. The template for each level comes from the static
 * hash of the chunk's two coordinate values and the level index. That makes the choice of
 * templates repeat exactly for a given chunk.
 */
package com.tortatia.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.tortatia.WoodlandMod;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Stage 11: Cube Pyramids
 *
 * Fills every chunk with air and stacks 15 structure templates per chunk,
 * starting at y=64 and spaced 15 blocks apart.
 */
public class Stage11ChunkGenerator extends ChunkGenerator {
    
    /**
     * Only the biome source is serialized, under "biome_source". Decoding goes through the
     * one-argument constructor, and the generator holds no other per-instance state to lose.
     */
    public static final Codec<Stage11ChunkGenerator> CODEC = 
        RecordCodecBuilder.create(instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
        ).apply(instance, Stage11ChunkGenerator::new));
    
    private static final BlockState AIR    = Blocks.f_50016_.m_49966_();
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();

    private static final int STRUCTURE_SPACING = 200;
    
    public Stage11ChunkGenerator(BiomeSource biomeSource) {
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
        // No carving
    }
    
    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager,
                           RandomState random, ChunkAccess chunk) {
        // These two values are multiplied by 16 to form the template origin, and they are also the
        // inputs to the per-level hash.
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;
        
        if (shouldPlaceStructure(chunkX, chunkZ)) {
            placeStructureInChunk(level, chunk, chunkX, chunkZ);
        }
    }
    
    @Override
    public void m_6929_(WorldGenRegion level) {}
    
    @Override
    public int m_6331_() { return 384; }
    
    @Override
    public int m_6337_() { return 64; }
    
    @Override
    public int m_142062_() { return -64; }
    
    /**
     * Returns 64 for every column and every heightmap type. That is the y of the lowest template
     * level, whatever the stack actually holds.
     */
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type,
                                  LevelHeightAccessor level, RandomState random) {
        return 64;
    }
    
    @Override
    public NoiseColumn m_214184_(int x, int z,
                                               LevelHeightAccessor level, RandomState random) {
        // A new BlockState array holds only nulls, so the column carries no blocks. Its length
        // matches the level's height.
        return new NoiseColumn(level.m_141937_(), new BlockState[level.m_141928_()]);
    }
    
    @Override
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
        info.add("Stage 11: Cube Pyramids");
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(
            Executor executor, Blender blender, RandomState random,
            StructureManager structureManager, ChunkAccess chunk) {
        // Visits every local x and z from 0 to 15 and every y from m_141937_ up to, but not
        // including, m_151558_. The future completes with the same chunk object it was given.
        return CompletableFuture.supplyAsync(() -> {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
                        setBlock(chunk, x, y, z, AIR);
                    }
                }
            }
            return chunk;
        }, executor);
    }

    /**
     * Check if a structure should be placed in this chunk.
     * Every chunk currently gets structures.
     */
    private boolean shouldPlaceStructure(int chunkX, int chunkZ) {
        // Always true, so every chunk gets a full stack. Gating chunks later only needs a change
        // here.
        return true;
    }

    /**
     * Place 15 structures spaced 15 blocks apart (y=64 to y=274).
     * A position-dependent hash picks the template (15%/10%/75%).
     *
     * Any exception during placement is logged and ends the stack.
     */
    private void placeStructureInChunk(WorldGenRegion level, ChunkAccess chunk,
                                       int chunkX, int chunkZ) {
        // The catch below logs any failure, whether it comes from the template manager lookup or a
        // placement partway up the stack. Levels placed before the failure stay in the chunk.
        try {
            // The manager is looked up once per chunk. If this lookup throws, the catch logs the
            // failure and no level is placed.
            StructureTemplateManager templateManager =
                level.m_6018_().m_215082_();

            int structureHeight = 15; // vertical spacing between structures
            int repetitions = 15; // 15 repetitions at y=64, 79, 94, ..., 274

            for (int i = 0; i < repetitions; i++) {
                // Worked values: i=0 gives 64, i=1 gives 79, and i=14 gives 64+14*15=274.
                int y = 64 + (i * structureHeight); // Start at 64 and increase by 15 each time

                // Determine which structure based on position-dependent hash
                long hash = hash(chunkX * 31L + i, chunkZ * 17L + i, 999999L + i * 12345L);
                // The hash can be negative; the abs and the % 100 bring chance into 0..99. The
                // bands 0–14, 15–24 and 25–99 give the 15/10/75 split.
                long chance = Math.abs(hash) % 100;

                String structureName;
                if (chance < 15) {
                    // 15% chance
                    structureName = "cubestairs";
                } else if (chance < 25) {
                    // 10% chance
                    structureName = "cubestairs1";
                } else {
                    // 75% chance
                    structureName = "cubeair";
                }

                ResourceLocation structureLocation =
                    new ResourceLocation("woodland", structureName);
                Optional<StructureTemplate> template =
                    templateManager.m_230407_(structureLocation);

                // If a template can't be found, that level is skipped without logging and the loop
                // moves on to the next y.
                if (!template.isEmpty()) {
                    StructureTemplate structure = template.get();
                    // The origin is the chunk's lowest x and z corner. For chunk (2,-1) at i=1 it
                    // is (32,79,-16).
                    BlockPos origin = new BlockPos(chunkX * 16, y, chunkZ * 16);

                    StructurePlaceSettings settings =
                        new StructurePlaceSettings()
                            .m_74392_(false);

                    structure.m_230328_(
                        level,
                        origin,
                        origin,
                        settings,
                        level.m_6018_().m_213780_(),
                        2
                    );
                }
            }
        } catch (Exception e) {
            WoodlandMod.LOGGER.error("Failed to place Stage 11 structures in chunk " + chunkX + ", " + chunkZ, e);
        }
    }
    
    /**
     * Mixes both coordinates into the seed with multiplies and xor-shifts. Because >> is an
     * arithmetic shift, the sign bit spreads and the result is often negative, so callers take abs
     * before using %.
     */
    private static long hash(long x, long z, long seed) {
        long h = seed ^ (x * 374761393L);
        h ^= (z * 668265263L);
        h = (h ^ (h >> 13)) * 1274126177L;
        h = h ^ (h >> 16);
        return h;
    }
    
    /**
     * Drops writes outside the chunk's vertical range. x and z are not checked, so callers must
     * pass local values from 0 to 15.
     */
    private static void setBlock(ChunkAccess chunk, int x, int y, int z, BlockState state) {
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(x, y, z), state, false);
        }
    }
}
