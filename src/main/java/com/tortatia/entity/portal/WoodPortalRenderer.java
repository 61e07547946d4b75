/*
 * Draws the wood portal with a WoodPortalModel baked from its layer location and a 0.5 shadow
 * radius. It uses one fixed texture from the woodland namespace whatever the entity's state.
 */
package com.tortatia.entity.portal;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WoodPortalRenderer extends MobRenderer<WoodPortalEntity, WoodPortalModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("woodland", "textures/entity/plank_portal.png");

    public WoodPortalRenderer(EntityRendererProvider.Context context) {
        super(context, new WoodPortalModel(context.m_174023_(WoodPortalModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(WoodPortalEntity entity) { return TEXTURE; }
}
