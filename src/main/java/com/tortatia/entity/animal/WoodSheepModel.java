/*
 * Points every wood sheep at its GeckoLib geometry, texture and animation files in the woodland
 * namespace; the entity argument is ignored, so all sheep look alike.
 */
package com.tortatia.entity.animal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WoodSheepModel extends GeoModel<WoodSheepEntity> {
    @Override
    public ResourceLocation getModelResource(WoodSheepEntity animal) {
        return new ResourceLocation("woodland", "geo/wood_sheep.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodSheepEntity animal) {
        return new ResourceLocation("woodland", "textures/entity/wood_sheep.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodSheepEntity animal) {
        // This file must hold the idle and walk clips that WoodSheepEntity names.
        return new ResourceLocation("woodland", "animations/wood_sheep.animation.json");
    }
}
