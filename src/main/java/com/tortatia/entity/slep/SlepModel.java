/*
 * Tells GeckoLib where the Slep's geometry, texture and animation files are. Each path is fixed in
 * the woodland namespace and ignores the entity passed in.
 */
package com.tortatia.entity.slep;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SlepModel extends GeoModel<SlepEntity> {

    @Override
    public ResourceLocation getModelResource(SlepEntity entity) {
        return new ResourceLocation("woodland", "geo/slep.json");
    }

    @Override
    public ResourceLocation getTextureResource(SlepEntity entity) {
        return new ResourceLocation("woodland", "textures/entity/wooden_one.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SlepEntity entity) {
        return new ResourceLocation("woodland", "animations/slep.animation.json");
    }
}
