/*
 * Points every wood chicken at its GeckoLib geometry, texture and animation files in the woodland
 * namespace; the entity argument is ignored, so all chickens look alike.
 */
package com.tortatia.entity.animal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodChickenModel extends GeoModel<WoodChickenEntity> {
    @Override
    public ResourceLocation getModelResource(WoodChickenEntity animal) {
        return new ResourceLocation("woodland", "geo/wood_chicken.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodChickenEntity animal) {
        return new ResourceLocation("woodland", "textures/entity/wood_chicken.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodChickenEntity animal) {
        // This file must hold the idle and walk clips that WoodChickenEntity names.
        return new ResourceLocation("woodland", "animations/wood_chicken.animation.json");
    }
}
