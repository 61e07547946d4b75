// Stand-in for Minecraft holding only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.List;

public interface VertexConsumer {
    void drawParts(PoseStack.Pose pose, List<String> parts, float red, float green, float blue, float alpha);
}
