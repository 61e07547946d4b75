// Stand-in for GeckoLib holding only what the mod calls.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Renders by running the animation controllers, then passing the baked model's bone names, depth
 * first, to the buffer; GeckoLib's render layers and pre and post render events are skipped here.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private static final int NO_OVERLAY = 10 << 16;
    protected final GeoModel<T> model;
    protected T animatable;
    protected float scaleWidth = 1.0F;
    protected float scaleHeight = 1.0F;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public T getAnimatable() {
        return animatable;
    }

    public long getInstanceId(T animatable) {
        return animatable.m_19879_();
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return model.getRenderType(animatable, texture);
    }

    public float getMotionAnimThreshold(T animatable) {
        return 0.015F;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    public void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
        poseStack.m_85836_();
        BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(animatable));
        if (renderType == null) {
            renderType = getRenderType(animatable, m_5478_(animatable), bufferSource, partialTick);
        }
        if (buffer == null) {
            buffer = bufferSource.m_6299_(renderType);
        }
        // Color stays opaque white and overlay stays NO_OVERLAY; GeckoLib derives both per entity,
        // so no hurt tint shows here.
        preRender(poseStack, animatable, bakedModel, bufferSource, buffer, false, partialTick, packedLight, NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
        actuallyRender(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, false, partialTick, packedLight, NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        renderFinal(poseStack, animatable, bakedModel, bufferSource, buffer, partialTick, packedLight, NO_OVERLAY, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        scaleModelForRender(scaleWidth, scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        if (!isReRender && (widthScale != 1.0F || heightScale != 1.0F)) {
            poseStack.m_85841_(widthScale, heightScale, widthScale);
        }
    }

    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // GeckoLib rotates the pose by body yaw and handles sitting at this point; here entityYaw
        // goes unused and no rotation is applied.
        if (!isReRender) {
            Vec3 velocity = animatable.m_20184_();
            float avgVelocity = (float) (Math.abs(velocity.f_82479_) + Math.abs(velocity.f_82481_)) / 2.0F;
            AnimationState<T> animationState = new AnimationState<>(avgVelocity >= getMotionAnimThreshold(animatable));
            this.model.handleAnimations(animatable, getInstanceId(animatable), animationState);
        }
        poseStack.m_252880_(0.0F, 0.01F, 0.0F);
        List<String> bones = new ArrayList<>();
        for (GeoBone bone : model.topLevelBones()) {
            collectBones(bone, bones);
        }
        // Bone rotations are never applied; GeckoLib transforms each bone by its pose before
        // drawing its cubes.
        buffer.drawParts(poseStack.m_85850_(), bones, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.m_7392_(animatable, 0.0F, partialTick, poseStack, bufferSource, packedLight);
    }

    private static void collectBones(GeoBone bone, List<String> names) {
        names.add(bone.getName());
        for (GeoBone child : bone.getChildBones()) {
            collectBones(child, names);
        }
    }
}
