/*
 * Renders wood pigs through GeckoLib, taking geometry, texture and animations from a new
 * WoodPigModel.
 */
package com.tortatia.entity.animal;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodPigRenderer extends GeoEntityRenderer<WoodPigEntity> {
    public WoodPigRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodPigModel());
    }
}
