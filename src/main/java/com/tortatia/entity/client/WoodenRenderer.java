/*
 * Client renderer for WoodenEntity: GeckoLib's GeoEntityRenderer draws it from the geometry,
 * texture and animations given by a new WoodenModel.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.WoodenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodenRenderer extends GeoEntityRenderer<WoodenEntity> {
    public WoodenRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodenModel());
    }
}
