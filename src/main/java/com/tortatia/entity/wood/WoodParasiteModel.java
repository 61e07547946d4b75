/*
 * Maps every WoodParasiteEntity to the same GeckoLib geometry, texture and animation files under
 * the woodland namespace, ignoring the entity argument.
 */
package com.tortatia.entity.wood;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodParasiteModel extends GeoModel<WoodParasiteEntity> {
    @Override
    public ResourceLocation getModelResource(WoodParasiteEntity entity) {
        // Each call builds a fresh ResourceLocation. Paths resolve inside the woodland namespace's
        // assets, so renaming a file there means changing this string.
        return new ResourceLocation("woodland", "geo/woodparasite.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodParasiteEntity entity) {
        return new ResourceLocation("woodland", "textures/entity/woodparasite.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodParasiteEntity entity) {
        return new ResourceLocation("woodland", "animations/woodparasite.animation.json");
    }
}
