// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class ChickenModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart beak;
    private final ModelPart redThing;

    public ChickenModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.beak = root.m_171324_("beak");
        this.redThing = root.m_171324_("red_thing");
        this.body = root.m_171324_("body");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightWing = root.m_171324_("right_wing");
        this.leftWing = root.m_171324_("left_wing");
    }

    public static LayerDefinition m_170490_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F), PartPose.m_171419_(0.0F, 15.0F, -4.0F));
        root.m_171599_("beak", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171481_(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F), PartPose.m_171419_(0.0F, 15.0F, -4.0F));
        root.m_171599_("red_thing", CubeListBuilder.m_171558_().m_171514_(14, 4).m_171481_(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 2.0F), PartPose.m_171419_(0.0F, 15.0F, -4.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171481_(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F), PartPose.m_171423_(0.0F, 16.0F, 0.0F, (float) Math.PI / 2.0F, 0.0F, 0.0F));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(26, 0).m_171481_(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F);
        root.m_171599_("right_leg", leg, PartPose.m_171419_(-2.0F, 19.0F, 1.0F));
        root.m_171599_("left_leg", leg, PartPose.m_171419_(1.0F, 19.0F, 1.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(24, 13).m_171481_(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F), PartPose.m_171419_(-4.0F, 13.0F, 0.0F));
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(24, 13).m_171481_(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F), PartPose.m_171419_(4.0F, 13.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        beak.f_104203_ = head.f_104203_;
        beak.f_104204_ = head.f_104204_;
        redThing.f_104203_ = head.f_104203_;
        redThing.f_104204_ = head.f_104204_;
        rightLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        leftLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        rightWing.f_104205_ = ageInTicks;
        leftWing.f_104205_ = -ageInTicks;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (ModelPart part : List.of(head, beak, redThing, body, rightLeg, leftLeg, rightWing, leftWing)) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
