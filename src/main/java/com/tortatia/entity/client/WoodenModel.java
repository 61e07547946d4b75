/*
 * Resolves WoodenEntity's geometry, texture and animation files, all in the "woodland" namespace.
 * The wooden geometry and animation files it returns are also used by CobblestonesModel and
 * WoodenSpruceModel.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.WoodenEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodenModel extends GeoModel<WoodenEntity> {
    /**
     * Namespace used by every resource location this model returns.
     */
    private static final String MOD_ID = "woodland";

    @Override
    public ResourceLocation getModelResource(WoodenEntity animatable) {
        return new ResourceLocation(MOD_ID, "geo/wooden.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodenEntity animatable) {
        return new ResourceLocation(MOD_ID, "textures/entity/wooden_one.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodenEntity animatable) {
        return new ResourceLocation(MOD_ID, "animations/wooden.animation.json");
    }
}
