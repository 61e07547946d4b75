/*
 * Client renderer for BrokenWoodenEntity that passes a new BrokenWoodenModel to GeoEntityRenderer,
 * so each renderer instance gets its own model.
 */
package com.tortatia.entity.broken;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BrokenWoodenRenderer extends GeoEntityRenderer<BrokenWoodenEntity> {
    public BrokenWoodenRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BrokenWoodenModel());
    }
}
