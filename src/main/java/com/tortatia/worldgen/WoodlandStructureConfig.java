/*
 * Settings record for WoodlandStructureFeature, decoded by CODEC. Only structure and
 * ignored_blocks must be present. Every other key falls back to a default: rotation on, mirror
 * off, zero offset, y_level 64, an empty pool, floor and roof on, and origin Y off. The intRange
 * limits reject out-of-range grid_spacing, y_level and weight values at decode time.
 */
package com.tortatia.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record WoodlandStructureConfig(
    ResourceLocation structure,
    boolean randomRotation,
    boolean randomMirror,
    HolderSet<Block> ignoredBlocks,
    Vec3i offset,
    int gridSpacing,
    int yLevel,
    List<WeightedStructure> structurePool,
    boolean placeFloor,
    boolean placeRoof,
    boolean useOriginY
) implements FeatureConfiguration {
    
    /**
     * random_rotation and random_mirror use orElse, which supplies the default both when the key
     * is missing and when its value fails to decode.
     */
    public static final Codec<WoodlandStructureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ResourceLocation.f_135803_.fieldOf("structure").forGetter(WoodlandStructureConfig::structure),
        Codec.BOOL.fieldOf("random_rotation").orElse(true).forGetter(WoodlandStructureConfig::randomRotation),
        Codec.BOOL.fieldOf("random_mirror").orElse(false).forGetter(WoodlandStructureConfig::randomMirror),
        RegistryCodecs.m_206277_(Registries.f_256747_).fieldOf("ignored_blocks").forGetter(WoodlandStructureConfig::ignoredBlocks),
        Vec3i.m_194650_(48).optionalFieldOf("offset", Vec3i.f_123288_).forGetter(WoodlandStructureConfig::offset),
        Codec.intRange(1, 64).optionalFieldOf("grid_spacing", 1).forGetter(WoodlandStructureConfig::gridSpacing),
        Codec.intRange(-64, 320).optionalFieldOf("y_level", 64).forGetter(WoodlandStructureConfig::yLevel),
        WeightedStructure.CODEC.listOf().optionalFieldOf("structure_pool", List.of()).forGetter(WoodlandStructureConfig::structurePool),
        Codec.BOOL.optionalFieldOf("place_floor", true).forGetter(WoodlandStructureConfig::placeFloor),
        Codec.BOOL.optionalFieldOf("place_roof", true).forGetter(WoodlandStructureConfig::placeRoof),
        Codec.BOOL.optionalFieldOf("use_origin_y", false).forGetter(WoodlandStructureConfig::useOriginY)
    ).apply(instance, WoodlandStructureConfig::new));

    /**
     * One pool entry; the weight is bounded 1 to 1000, so every entry gets a positive share when
     * pickStructure sums the weights.
     */
    public record WeightedStructure(ResourceLocation structure, int weight) {
        public static final Codec<WeightedStructure> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("structure").forGetter(WeightedStructure::structure),
            Codec.intRange(1, 1000).fieldOf("weight").forGetter(WeightedStructure::weight)
        ).apply(instance, WeightedStructure::new));
    }
}
