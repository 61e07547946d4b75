/*
 * Points every wood horse at its GeckoLib geometry, texture and animation files in the woodland
 * namespace; the entity argument is never read.
 */
package com.tortatia.entity.animal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodHorseModel extends GeoModel<WoodHorseEntity> {
    @Override
    public ResourceLocation getModelResource(WoodHorseEntity animal) {
        return new ResourceLocation("woodland", "geo/wood_horse.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodHorseEntity animal) {
        // A new ResourceLocation is built on every call rather than kept in a field.
        return new ResourceLocation("woodland", "textures/entity/wood_horse.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodHorseEntity animal) {
        return new ResourceLocation("woodland", "animations/wood_horse.animation.json");
    }
}
