/*
 * Client renderer for WoodenSpruceEntity: GeckoLib's GeoEntityRenderer draws it with the geometry,
 * texture and animations a new WoodenSpruceModel provides.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.WoodenSpruceEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WoodenSpruceRenderer extends GeoEntityRenderer<WoodenSpruceEntity> {
    public WoodenSpruceRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodenSpruceModel());
    }
}
