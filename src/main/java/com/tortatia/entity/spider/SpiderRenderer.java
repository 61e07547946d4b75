/*
 * Renders the spider through GeckoLib with a SpiderModel. It draws the spider at four times its
 * modelled size, with a shadow radius of 4.0 to match.
 */
package com.tortatia.entity.spider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SpiderRenderer extends GeoEntityRenderer<SpiderEntity> {

    public SpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new SpiderModel());
        this.f_114477_ = 4.0f;
    }

    @Override
    public void scaleModelForRender(float widthScale, float heightScale,
                                     PoseStack poseStack, SpiderEntity animatable,
                                     BakedGeoModel model, boolean isReRender, float partialTick,
                                     int packedLight, int packedOverlay) {
        // The scale is applied before the superclass call, so GeckoLib's own width and height
        // scaling multiplies on top of this factor of four on every axis.
        poseStack.m_85841_(4.0f, 4.0f, 4.0f);
        super.scaleModelForRender(widthScale, heightScale, poseStack, animatable,
                model, isReRender, partialTick, packedLight, packedOverlay);
    }
}
