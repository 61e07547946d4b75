/*
 * Stamps a structure template into the world as a feature. m_142674_ works out the position from
 * the config, picks a template through pickStructure, and builds random rotation, mirror and
 * ignore-list settings. It then optionally lays floor and roof layers through fillTemplateLayers
 * and fillChunkLayer before placing the template, so template blocks overwrite those layers. It
 * returns false only when the loaded template has zero size.
 */
package com.tortatia.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class WoodlandStructureFeature extends Feature<WoodlandStructureConfig> {
    
    public WoodlandStructureFeature(Codec<WoodlandStructureConfig> codec) {
        super(codec);
    }
    
    @Override
    public boolean m_142674_(FeaturePlaceContext<WoodlandStructureConfig> context) {
        RandomSource random = context.m_225041_();
        WorldGenLevel level = context.m_159774_();
        WoodlandStructureConfig config = context.m_159778_();
        BlockPos origin = context.m_159777_();

        // Compute placement Y based on configuration
        int targetY = config.useOriginY() ? origin.m_123342_() : config.yLevel();
        // The offset is added after Y is chosen, so it shifts both modes; y_level 64 with offset
        // (0, -2, 0) places the base at 62.
        BlockPos pos = new BlockPos(origin.m_123341_(), targetY, origin.m_123343_()).m_121955_(config.offset());

        // Get template ( choose from pool if provided )
        StructureTemplateManager templateManager = level.m_6018_().m_7654_().m_236738_();
        ResourceLocation chosen = pickStructure(config, random);
        StructureTemplate template = templateManager.m_230359_(chosen);
        
        // A zero size is taken to mean nothing usable was loaded, so the feature places nothing
        // and reports failure.
        if (template.m_163801_().equals(Vec3i.f_123288_)) {
            return false; // Invalid template
        }
        
        // Apply random transformations
        Rotation rotation = config.randomRotation() ? Rotation.m_221990_(random) : Rotation.NONE;
        // Indexes only the first two Mirror constants, so a random mirror picks between those two.
        Mirror mirror = config.randomMirror() ? Mirror.values()[random.m_188503_(2)] : Mirror.NONE;
        
        // Create placement settings
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74377_(mirror)
                .m_230324_(random)
                .m_74392_(false)
                .m_74383_(new BlockIgnoreProcessor(config.ignoredBlocks().m_203614_().map(Holder::m_203334_).toList()));
        
        // Optionally fill solid floor and roof layers over the chunks the template covers
        if (config.placeFloor() || config.placeRoof()) {
            int floorY = pos.m_123342_() - 1; // one block below structure base
            // The roof sits the template's height above the base, at least one block; a template
            // 10 tall at y 64 gives floor 63 and roof 74.
            int roofY = pos.m_123342_() + Math.max(1, template.m_163801_().m_123342_());
            // Runs before the template is placed, so template blocks are written over the layers.
            // Uses the rotated and mirrored footprint, which can reach west or north of pos.
            BoundingBox box = template.m_74633_(settings, pos);
            // The box's minimum corner and inclusive extents become an origin and size; a box from
            // x 30 to 34 gives width 5.
            fillTemplateLayers(level, new BlockPos(box.m_162395_(), pos.m_123342_(), box.m_162398_()),
                new Vec3i(box.m_162399_() - box.m_162395_() + 1, 0, box.m_162401_() - box.m_162398_() + 1),
                floorY, roofY, config.placeFloor(), config.placeRoof());
        }

        // Place the structure
        template.m_230328_(level, pos, pos, settings, random, 4);
        return true;
    }

    private ResourceLocation pickStructure(WoodlandStructureConfig config, RandomSource random) {
        // A null or empty pool falls back to the single structure key, which the codec requires.
        if (config.structurePool() == null || config.structurePool().isEmpty()) {
            return config.structure();
        }
        int totalWeight = 0;
        for (WoodlandStructureConfig.WeightedStructure ws : config.structurePool()) {
            totalWeight += ws.weight();
        }
        // The roll lies in 0..total-1; weights 3 and 1 give a total of 4, so rolls 0 to 2 pick the
        // first entry and 3 picks the second; max keeps the bound at least 1.
        int roll = random.m_188503_(Math.max(1, totalWeight));
        int acc = 0;
        for (WoodlandStructureConfig.WeightedStructure ws : config.structurePool()) {
            acc += ws.weight();
            if (roll < acc) {
                return ws.structure();
            }
        }
        // Reached only if no running sum exceeds the roll; in that case the last pool entry is
        // used.
        return config.structurePool().get(config.structurePool().size() - 1).structure();
    }

    private void fillTemplateLayers(WorldGenLevel level, BlockPos origin, Vec3i size, int floorY, int roofY, boolean placeFloor, boolean placeRoof) {
        // The >> 4 shift rounds toward negative infinity, so x -1 maps to chunk -1, not 0.
        int minChunkX = origin.m_123341_() >> 4;
        int minChunkZ = origin.m_123343_() >> 4;
        // The last covered block is origin + size - 1, and max keeps a zero size from putting the
        // max below the min; origin x 30 with size 5 covers 30..34, chunks 1..2.
        int maxChunkX = (origin.m_123341_() + Math.max(1, size.m_123341_()) - 1) >> 4;
        int maxChunkZ = (origin.m_123343_() + Math.max(1, size.m_123343_()) - 1) >> 4;

        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                // Layers fill each whole 16x16 chunk the footprint touches, so in the example
                // above they span x 16..47, well beyond the template.
                int minX = cx << 4;
                int minZ = cz << 4;
                if (placeFloor) {
                    fillChunkLayer(level, minX, minZ, floorY);
                }
                if (placeRoof) {
                    fillChunkLayer(level, minX, minZ, roofY);
                }
            }
        }
    }

    private void fillChunkLayer(WorldGenLevel level, int minX, int minZ, int y) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                cursor.m_122178_(minX + dx, y, minZ + dz);
                // Each block of the layer is written at the given y and replaces whatever was
                // there.
                level.m_7731_(cursor, Blocks.f_50705_.m_49966_(), 2);
            }
        }
    }
}
