// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final List<Draw> draws = new ArrayList<>();

        /**
         * Records each draw with a copied pose instead of returning a vertex buffer as Minecraft
         * does.
         */
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            if (renderType.texture() != null) {
                Minecraft.requireTexture(renderType.texture());
            }
            return (pose, parts, red, green, blue, alpha) ->
                    draws.add(new Draw(renderType, pose.copy(), List.copyOf(parts), red, green, blue, alpha));
        }

        public List<Draw> draws() {
            return Collections.unmodifiableList(draws);
        }
    }

    record Draw(RenderType renderType, PoseStack.Pose pose, List<String> parts, float red, float green, float blue, float alpha) {
    }
}
