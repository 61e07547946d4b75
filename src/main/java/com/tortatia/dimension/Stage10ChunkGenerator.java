/*
 * Generates a flat layout: a plank floor at Y 64 with air everywhere else in the chunk's height
 * range. The floor is built asynchronously in m_213974_. A separate override, m_214194_, then
 * stacks 15 copies of a saved template above the chunk's corner. The template name depends only on
 * the sign of the chunk's Z coordinate. If the template is missing, placement is skipped without a
 * message. If placement throws, the error is logged and the chunk keeps only its floor.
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

public class Stage10ChunkGenerator extends ChunkGenerator {

    /**
     * Like the maze generator, the codec holds nothing but the biome source.
     */
    public static final Codec<Stage10ChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(gen -> gen.f_62137_)
            ).apply(instance, Stage10ChunkGenerator::new)
    );

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();

    public Stage10ChunkGenerator(BiomeSource biomeSource) {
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
        // The chunk coordinates pick the template and set the placement anchor.
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;

        // 使用sp或sp1结构文件拼接模型
        placeVerticalStructures(region, chunk, chunkX, chunkZ);
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // 不使用默认的生物生成
    }

    @Override
    public int m_6331_() {
        // Y=64为地面，以上为空气
        return 384; // 高度范围
    }

    @Override
    public int m_6337_() {
        // Matches the plank floor at Y 64.
        return 64; // 海平面高度
    }

    @Override
    public int m_142062_() {
        return -64; // 最低高度 (Y=-64)
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types types, LevelHeightAccessor level, RandomState randomState) {
        // Every column reports 64, the floor layer, whatever structures are placed above it.
        return 64; // 地面高度
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return new NoiseColumn(level.m_141937_(), new BlockState[level.m_141928_()]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("Stage 10: Vertical Structures");
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk) {
        // The first pass sets every block in the chunk's range to air, and the second lays the
        // floor. Swapping the two passes would let the air erase the floor.
        return CompletableFuture.supplyAsync(() -> {
            // 整个区块填充空气
            for (int lx = 0; lx < 16; lx++) {
                for (int lz = 0; lz < 16; lz++) {
                    for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
                        setBlock(chunk, lx, y, lz, AIR);
                    }
                }
            }

            // 在Y=64铺一层木板作为地面
            for (int lx = 0; lx < 16; lx++) {
                for (int lz = 0; lz < 16; lz++) {
                    setBlock(chunk, lx, 64, lz, PLANKS);
                }
            }

            return chunk;
        }, executor);
    }

    private void placeVerticalStructures(WorldGenRegion region, ChunkAccess chunk, int chunkX, int chunkZ) {
        try {
            // 根据chunkZ判断用sp还是sp1
            String structureName;
            // The split follows chunk Z: chunk -1 (blocks -16..-1) uses "sp", and chunk 0 (blocks
            // 0..15) uses "sp1".
            if (chunkZ < 0) {
                structureName = "sp"; // chunkZ < 0 使用 sp
            } else {
                structureName = "sp1"; // chunkZ >= 0 使用 sp1
            }

            // 获取结构文件
            ResourceLocation structureLocation = new ResourceLocation("woodland", structureName);
            Optional<StructureTemplate> templateOpt = region.m_6018_()
                .m_215082_()
                .m_230407_(structureLocation);

            // A missing template ends placement quietly, without logging.
            if (templateOpt.isEmpty()) {
                return;
            }

            StructureTemplate template = templateOpt.get();

            // 每层结构大约高4格，从Y=65开始向上延伸
            int structureHeight = 4;
            int startY = 65; // 在地面(64)上方开始

            // 垂直拼接15层，约从Y=65到Y=125（基于每层高4格)
            for (int i = 0; i < 15; i++) {
                // Layer i starts at 65 + 4i, so the starts run from 65 through 121 across i =
                // 0..14.
                int yOffset = startY + (i * structureHeight);

                // Each layer is anchored at the chunk's minimum X/Z corner, and only Y changes
                // between layers.
                BlockPos pos = new BlockPos(chunkX * 16, yOffset, chunkZ * 16);
                StructurePlaceSettings settings = new StructurePlaceSettings()
                    .m_74392_(true);

                // 放置结构
                template.m_230328_(region, pos, pos, settings, region.m_6018_().m_213780_(), 2);
            }
        } catch (Exception e) {
            // Any exception is caught here, so a failed placement is logged with the chunk
            // coordinates instead of propagating out of m_214194_.
            WoodlandMod.LOGGER.error("Failed to place Stage 10 structures in chunk " + chunkX + ", " + chunkZ, e);
        }
    }

    private static void setBlock(ChunkAccess chunk, int lx, int y, int lz, BlockState state) {
        // As in the maze generator, writes outside the chunk's m_141937_..m_151558_ range are
        // ignored.
        if (y >= chunk.m_141937_() && y < chunk.m_151558_()) {
            chunk.m_6978_(new BlockPos(lx, y, lz), state, false);
        }
    }
}
