/*
 * Gives GeckoLib the spider's geometry, texture and animation locations in the woodland namespace.
 * Each getter returns a fixed path, so every spider looks the same.
 */
package com.tortatia.entity.spider;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SpiderModel extends GeoModel<SpiderEntity> {

    @Override
    public ResourceLocation getModelResource(SpiderEntity entity) {
        return new ResourceLocation("woodland", "geo/spider.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SpiderEntity entity) {
        return new ResourceLocation("woodland", "textures/entity/spider.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SpiderEntity entity) {
        return new ResourceLocation("woodland", "animations/spider.animation.json");
    }
}
