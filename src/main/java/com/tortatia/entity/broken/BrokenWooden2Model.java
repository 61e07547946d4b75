/*
 * Tells GeckoLib where to find BrokenWooden2Entity's geometry, texture and animation files, all in
 * the "woodland" namespace. The geometry and texture belong to this entity alone, while the
 * animation file is shared with BrokenWoodenEntity.
 */
package com.tortatia.entity.broken;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BrokenWooden2Model extends GeoModel<BrokenWooden2Entity> {
    @Override
    public ResourceLocation getModelResource(BrokenWooden2Entity animatable) {
        return new ResourceLocation("woodland", "geo/brokenwooden2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BrokenWooden2Entity animatable) {
        return new ResourceLocation("woodland", "textures/entity/madera_quebradaa.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BrokenWooden2Entity animatable) {
        return new ResourceLocation("woodland", "animations/wooden.animation.json");
    }
}
