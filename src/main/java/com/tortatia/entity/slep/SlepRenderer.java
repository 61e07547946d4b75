/*
 * Client renderer for SlepEntity, drawn by GeckoLib's GeoEntityRenderer from a new SlepModel.
 */
package com.tortatia.entity.slep;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SlepRenderer extends GeoEntityRenderer<SlepEntity> {
    public SlepRenderer(EntityRendererProvider.Context context) {
        super(context, new SlepModel());
    }
}
