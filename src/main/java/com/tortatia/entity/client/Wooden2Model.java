/*
 * Resolves Wooden2Entity's resources in the "woodland" namespace. It has its own geometry file and
 * shares the wooden_one texture and the wooden animation file with WoodenEntity, so its controller
 * must use clip names found in that shared file.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.wooden2.Wooden2Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class Wooden2Model extends GeoModel<Wooden2Entity> {
    /**
     * Namespace used by the model, texture and animation locations below.
     */
    private static final String MOD_ID = "woodland";

    @Override
    public ResourceLocation getModelResource(Wooden2Entity entity) {
        return new ResourceLocation(MOD_ID, "geo/wooden2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Wooden2Entity entity) {
        return new ResourceLocation(MOD_ID, "textures/entity/wooden_one.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Wooden2Entity entity) {
        return new ResourceLocation(MOD_ID, "animations/wooden.animation.json");
    }
}
