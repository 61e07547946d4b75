/*
 * Points GeckoLib at the geometry, texture and animation files for WooddieEntity under the
 * "woodland" namespace; each getter ignores its argument, so every instance shares the same three
 * resources.
 */
package com.tortatia.entity.wooddie;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WooddieModel extends GeoModel<WooddieEntity> {

    @Override
    public ResourceLocation getModelResource(WooddieEntity animatable) {
        return new ResourceLocation("woodland", "geo/wooddie.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WooddieEntity animatable) {
        return new ResourceLocation("woodland", "textures/entity/wooddie.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WooddieEntity animatable) {
        return new ResourceLocation("woodland", "animations/wooddie.animation.json");
    }
}
