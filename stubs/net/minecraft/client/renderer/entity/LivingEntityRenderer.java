// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    private static final int NO_OVERLAY = 10 << 16;
    protected M f_115290_;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /**
     * Minecraft also interpolates yaw, computes limb swing, tints hurt entities via the overlay
     * and draws feature layers; this stub passes zero swing and a fixed overlay, drawing no
     * layers.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        float bodyRot = entity.f_20883_;
        float headPitch = entity.f_19860_ + (entity.m_146909_() - entity.f_19860_) * partialTick;
        float ageInTicks = entity.f_19797_ + partialTick;
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, entity.f_20885_ - bodyRot, headPitch);
        RenderType renderType = f_115290_.m_103119_(m_5478_(entity));
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        f_115290_.m_7695_(poseStack, buffer, packedLight, NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}
