/*
 * Renders wood sheep through GeckoLib, taking geometry, texture and animations from a new
 * WoodSheepModel.
 */
package com.tortatia.entity.animal;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodSheepRenderer extends GeoEntityRenderer<WoodSheepEntity> {
    public WoodSheepRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodSheepModel());
    }
}
