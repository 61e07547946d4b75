/*
 * Builds and draws the wood portal entity's one-part model. createBodyLayer defines a single box
 * named body, the constructor looks that part up in the baked root, m_6973_ sets its f_104204_
 * from the entity, and m_7695_ draws it with the colour and light it is given.
 */
package com.tortatia.entity.portal;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * A plank slab as tall as the portal entity (0.8 by 2.0), turning with the entity's walk time.
 */
public class WoodPortalModel extends EntityModel<WoodPortalEntity> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("woodland", "wood_portal"), "main");

    private final ModelPart body;

    public WoodPortalModel(ModelPart root) {
        // The name must match the "body" child added in createBodyLayer.
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The box is 12 by 32 by 2 units from offset (-6, -32, -1) around a pivot at y 24, so it
        // runs from y -8 down to y 24.
        mesh.m_171576_().m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6.0F, -32.0F, -1.0F, 12.0F, 32.0F, 2.0F),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // Texture coordinates start at 0, 0 on a 64 by 64 sheet.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(WoodPortalEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The walk time goes in unscaled on every call, so the part's pose tracks that value
        // directly.
        this.body.f_104204_ = entity.getWalkAnimTime();
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
