/*
 * Client renderer for WoodSavesEntity, drawn by GeckoLib's GeoEntityRenderer from a new
 * WoodSavesModel.
 */
package com.tortatia.entity.wood;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodSavesRenderer extends GeoEntityRenderer<WoodSavesEntity> {
    public WoodSavesRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodSavesModel());
    }
}
