/*
 * Draws several woodland entity types with a single OakModel and changes their size by type.
 * m_7392_ multiplies the scale by 8 for WoodBigEntity, by 3 for OakGiantEntity and
 * WoodGiantEntity, and leaves all other types unchanged. actuallyRender then turns the model's
 * head bone toward the entity's head angles before GeckoLib draws the bones.
 */
package com.tortatia.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.oak.OakGiantEntity;
import com.tortatia.entity.wood.WoodBigEntity;
import com.tortatia.entity.wood.WoodGiantEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OakRenderer extends GeoEntityRenderer<AbstractWoodlandEntity> {
    public OakRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new OakModel());
    }

    /**
     * WoodBigEntity is tested first, so a matching entity gets factor 8 and never reaches the
     * factor 3 branch.
     */
    @Override
    public void m_7392_(AbstractWoodlandEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // WoodBig extra grande
        if (entity instanceof WoodBigEntity) {
            // The m_85836_ and m_85849_ calls bracket the scale and the super render. Each return
            // ensures the entity is not drawn a second time by the unscaled call at the end.
            poseStack.m_85836_();
            poseStack.m_85841_(8.0f, 8.0f, 8.0f);
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            poseStack.m_85849_();
            return;
        }
        // OakGiant / WoodGiant grandes
        if (entity instanceof OakGiantEntity || entity instanceof WoodGiantEntity) {
            poseStack.m_85836_();
            poseStack.m_85841_(3.0f, 3.0f, 3.0f);
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            poseStack.m_85849_();
            return;
        }
        // Any type not matched above is rendered at the model's own size.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, AbstractWoodlandEntity animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // If the model has no bone named "head", the lookup yields null and the head stays as
        // animated.
        GeoBone head = model.getBone("head").orElse(null);
        if (head != null) {
            // Yaw comes from m_14189_ using partialTick, f_20886_ and f_20885_, and pitch comes
            // from m_14179_ using f_19860_ and m_146909_().
            float headYaw = Mth.m_14189_(partialTick, animatable.f_20886_, animatable.f_20885_);
            float headPitch = Mth.m_14179_(partialTick, animatable.f_19860_, animatable.m_146909_());
            // Yaw is taken relative to f_20883_ and pitch is negated, then both are converted to
            // radians. For example, a headYaw of 30 with f_20883_ of 10 gives a rotY of
            // toRadians(20), about 0.349, and a headPitch of 45 gives a rotX of about -0.785.
            head.setRotY((float) Math.toRadians(headYaw - animatable.f_20883_));
            head.setRotX((float) Math.toRadians(-headPitch));
        }

        // The head rotation is set before this call, so the bones drawn here already carry it.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
