/*
 * Maps every WoodReaverEntity to one fixed set of GeckoLib geometry, texture and animation files
 * in the woodland namespace, whatever entity is passed.
 */
package com.tortatia.entity.wood;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodReaverModel extends GeoModel<WoodReaverEntity> {
    @Override
    public ResourceLocation getModelResource(WoodReaverEntity entity) {
        // The path is relative to the woodland namespace, and a new ResourceLocation is created on
        // every call.
        return new ResourceLocation("woodland", "geo/woodreaver.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodReaverEntity entity) {
        return new ResourceLocation("woodland", "textures/entity/woodreaver.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodReaverEntity entity) {
        return new ResourceLocation("woodland", "animations/woodreaver.animation.json");
    }
}
