/*
 * Renders wood horses through GeckoLib, taking geometry, texture and animations from a new
 * WoodHorseModel.
 */
package com.tortatia.entity.animal;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodHorseRenderer extends GeoEntityRenderer<WoodHorseEntity> {
    public WoodHorseRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodHorseModel());
    }
}
