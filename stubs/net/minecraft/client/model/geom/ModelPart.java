// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private String name = "root";

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
        children.forEach((childName, child) -> child.name = childName);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!f_104207_) {
            return;
        }
        List<String> drawn = new ArrayList<>();
        collectDrawn("", drawn);
        if (!drawn.isEmpty()) {
            buffer.drawParts(poseStack.m_85850_(), drawn, red, green, blue, alpha);
        }
    }

    private void collectDrawn(String prefix, List<String> drawn) {
        String path = prefix + name;
        if (!cubes.isEmpty()) {
            drawn.add(path);
        }
        for (ModelPart child : children.values()) {
            if (child.f_104207_) {
                child.collectDrawn(path + "/", drawn);
            }
        }
    }

    public static class Cube {
        public final float f_104335_;
        public final float f_104336_;
        public final float f_104337_;
        public final float f_104338_;
        public final float f_104339_;
        public final float f_104340_;

        public Cube(int texU, int texV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
                    float growX, float growY, float growZ, boolean mirror, float texScaleU, float texScaleV) {
            this.f_104335_ = originX - growX;
            this.f_104336_ = originY - growY;
            this.f_104337_ = originZ - growZ;
            this.f_104338_ = originX + dimensionX + growX;
            this.f_104339_ = originY + dimensionY + growY;
            this.f_104340_ = originZ + dimensionZ + growZ;
        }
    }
}
