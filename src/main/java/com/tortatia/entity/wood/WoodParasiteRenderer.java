/*
 * Client renderer for WoodParasiteEntity, drawn by GeckoLib's GeoEntityRenderer from a new
 * WoodParasiteModel.
 */
package com.tortatia.entity.wood;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodParasiteRenderer extends GeoEntityRenderer<WoodParasiteEntity> {
    public WoodParasiteRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodParasiteModel());
    }
}
