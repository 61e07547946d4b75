/*
 * Maps every Echo entity to the same three GeckoLib resources in the woodland namespace: a
 * geometry file, a texture and an animation file. The animatable argument is ignored, so all
 * instances share them.
 */
package com.tortatia.entity.echo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EchoModel extends GeoModel<EchoEntity> {
    @Override
    public ResourceLocation getModelResource(EchoEntity animatable) {
        return new ResourceLocation("woodland", "geo/echo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EchoEntity animatable) {
        return new ResourceLocation("woodland", "textures/entity/echo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EchoEntity animatable) {
        return new ResourceLocation("woodland", "animations/echo.animation.json");
    }
}
