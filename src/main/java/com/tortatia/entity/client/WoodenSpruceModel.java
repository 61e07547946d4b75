/*
 * Resolves WoodenSpruceEntity's resources. It reuses the wooden geometry and animation files from
 * the "woodland" namespace and returns its own woodenspruce texture, so only the skin sets it
 * apart from the wooden mob.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.WoodenSpruceEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodenSpruceModel extends GeoModel<WoodenSpruceEntity> {
    /**
     * Namespace used by the geometry, texture and animation locations below.
     */
    private static final String MOD_ID = "woodland";

    @Override
    public ResourceLocation getModelResource(WoodenSpruceEntity animatable) {
        return new ResourceLocation(MOD_ID, "geo/wooden.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodenSpruceEntity animatable) {
        return new ResourceLocation(MOD_ID, "textures/entity/woodenspruce.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodenSpruceEntity animatable) {
        return new ResourceLocation(MOD_ID, "animations/wooden.animation.json");
    }
}
