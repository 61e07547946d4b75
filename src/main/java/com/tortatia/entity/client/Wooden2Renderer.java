/*
 * Client renderer for Wooden2Entity: GeckoLib's GeoEntityRenderer draws each instance using the
 * geometry, texture and animations of a new Wooden2Model.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.wooden2.Wooden2Entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Wooden2Renderer extends GeoEntityRenderer<Wooden2Entity> {
    public Wooden2Renderer(EntityRendererProvider.Context context) {
        super(context, new Wooden2Model());
    }
}
