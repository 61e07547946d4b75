/*
 * Client renderer for WoodReaverEntity, drawn by GeckoLib's GeoEntityRenderer from a new
 * WoodReaverModel.
 */
package com.tortatia.entity.wood;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodReaverRenderer extends GeoEntityRenderer<WoodReaverEntity> {
    public WoodReaverRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodReaverModel());
    }
}
