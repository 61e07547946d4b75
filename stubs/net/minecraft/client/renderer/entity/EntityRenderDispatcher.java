// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityModelSet entityModels;
    private final Font font;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(Font font, EntityModelSet entityModels) {
        this.font = font;
        this.entityModels = entityModels;
    }

    public void reload() {
        entityModels.reload();
        renderers = Map.copyOf(EntityRenderers.m_174049_(new EntityRendererProvider.Context(this, entityModels, font)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /**
     * Only translates and calls the renderer; Minecraft also adds the renderer's offset and draws
     * fire, shadow and debug hitboxes.
     */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity.m_6095_());
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, rotationYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
