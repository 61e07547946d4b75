/*
 * Registers one world-generation feature, woodland:woodland_structure, in the Forge feature
 * registry.
 */
package com.tortatia.worldgen;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "woodland");

    /**
     * The supplier runs when the registry fires and builds the feature from
     * WoodlandStructureConfig.CODEC.
     */
    public static final RegistryObject<Feature<WoodlandStructureConfig>> WOODLAND_STRUCTURE =
            FEATURES.register("woodland_structure", () -> new WoodlandStructureFeature(WoodlandStructureConfig.CODEC));
}
