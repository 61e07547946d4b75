/*
 * Client renderer for WooddieEntity, drawn by GeckoLib's GeoEntityRenderer from a new
 * WooddieModel.
 */
package com.tortatia.entity.wooddie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WooddieRenderer extends GeoEntityRenderer<WooddieEntity> {
    public WooddieRenderer(EntityRendererProvider.Context context) {
        super(context, new WooddieModel());
    }
}
