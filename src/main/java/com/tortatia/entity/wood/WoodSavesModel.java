/*
 * Gives GeckoLib the same geometry, texture and animation paths in the woodland namespace for
 * every WoodSavesEntity, without reading the entity.
 */
package com.tortatia.entity.wood;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodSavesModel extends GeoModel<WoodSavesEntity> {
    @Override
    public ResourceLocation getModelResource(WoodSavesEntity entity) {
        // The three paths share the woodsaves base name, so renaming the assets means updating all
        // three methods together.
        return new ResourceLocation("woodland", "geo/woodsaves.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodSavesEntity entity) {
        return new ResourceLocation("woodland", "textures/entity/woodsaves.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodSavesEntity entity) {
        return new ResourceLocation("woodland", "animations/woodsaves.animation.json");
    }
}
