/*
 * Tells GeckoLib where to find BrokenWoodenEntity's geometry, texture and animation files in the
 * "woodland" namespace. The geometry and texture are its own, while the animation file is the
 * shared wooden one.
 */
package com.tortatia.entity.broken;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BrokenWoodenModel extends GeoModel<BrokenWoodenEntity> {
    @Override
    public ResourceLocation getModelResource(BrokenWoodenEntity animatable) {
        return new ResourceLocation("woodland", "geo/brokenwooden.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BrokenWoodenEntity animatable) {
        return new ResourceLocation("woodland", "textures/entity/madera_viva.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BrokenWoodenEntity animatable) {
        return new ResourceLocation("woodland", "animations/wooden.animation.json");
    }
}
