/*
 * Points every wood pig at its GeckoLib geometry, texture and animation files in the woodland
 * namespace; the entity argument is never read.
 */
package com.tortatia.entity.animal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodPigModel extends GeoModel<WoodPigEntity> {
    @Override
    public ResourceLocation getModelResource(WoodPigEntity animal) {
        return new ResourceLocation("woodland", "geo/wood_pig.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodPigEntity animal) {
        // A new ResourceLocation is built on every call rather than kept in a field.
        return new ResourceLocation("woodland", "textures/entity/wood_pig.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodPigEntity animal) {
        return new ResourceLocation("woodland", "animations/wood_pig.animation.json");
    }
}
