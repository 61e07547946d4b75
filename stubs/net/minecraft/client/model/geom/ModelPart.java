// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float f_104204_;
    public boolean f_104207_ = true;
    private final int cubes;
    private final Map<String, ModelPart> children;
    private String name = "root";

    public ModelPart(int cubes, Map<String, ModelPart> children) {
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

    /**
     * Minecraft applies each part's pose and writes cube vertices; this stub only records paths of
     * visible parts with cubes, ignoring rotation, light and overlay.
     */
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
        if (cubes > 0) {
            drawn.add(path);
        }
        for (ModelPart child : children.values()) {
            if (child.f_104207_) {
                child.collectDrawn(path + "/", drawn);
            }
        }
    }
}
