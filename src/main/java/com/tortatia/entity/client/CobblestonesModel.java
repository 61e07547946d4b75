/*
 * Resolves the resources for CobblestonesEntity. It reuses the wooden geometry and animation files
 * and supplies a cobblestones texture, so the entity has the wooden mob's shape and clips with a
 * different skin.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.CobblestonesEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CobblestonesModel extends GeoModel<CobblestonesEntity> {
    /**
     * Namespace used by all three resource locations below.
     */
    private static final String MOD_ID = "woodland";

    @Override
    public ResourceLocation getModelResource(CobblestonesEntity animatable) {
        return new ResourceLocation(MOD_ID, "geo/wooden.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CobblestonesEntity animatable) {
        return new ResourceLocation(MOD_ID, "textures/entity/cobblestones.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CobblestonesEntity animatable) {
        return new ResourceLocation(MOD_ID, "animations/wooden.animation.json");
    }
}
