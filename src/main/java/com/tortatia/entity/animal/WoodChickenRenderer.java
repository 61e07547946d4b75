/*
 * Renders wood chickens through GeckoLib, taking geometry, texture and animations from a new
 * WoodChickenModel.
 */
package com.tortatia.entity.animal;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodChickenRenderer extends GeoEntityRenderer<WoodChickenEntity> {
    public WoodChickenRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodChickenModel());
    }
}
