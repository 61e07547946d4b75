/*
 * Client renderer for BrokenWooden2Entity that gives GeoEntityRenderer a new BrokenWooden2Model,
 * so each renderer instance owns its own model.
 */
package com.tortatia.entity.broken;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BrokenWooden2Renderer extends GeoEntityRenderer<BrokenWooden2Entity> {
    public BrokenWooden2Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BrokenWooden2Model());
    }
}
