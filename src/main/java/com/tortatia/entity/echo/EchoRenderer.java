/*
 * Client renderer for EchoEntity, drawn by GeckoLib's GeoEntityRenderer from a new EchoModel.
 */
package com.tortatia.entity.echo;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EchoRenderer extends GeoEntityRenderer<EchoEntity> {
    public EchoRenderer(EntityRendererProvider.Context context) {
        super(context, new EchoModel());
    }
}
