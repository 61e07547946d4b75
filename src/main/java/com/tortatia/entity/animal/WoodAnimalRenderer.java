/*
 * Draws any mob with the vanilla chicken model and one fixed texture picked by name when the
 * renderer is built; the 0.3 passed up sets the shadow radius.
 */
package com.tortatia.entity.animal;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public class WoodAnimalRenderer<T extends Mob> extends MobRenderer<T, ChickenModel<T>> {
    private final ResourceLocation texture;

    public WoodAnimalRenderer(EntityRendererProvider.Context context, String textureName) {
        super(context, new ChickenModel<>(context.m_174023_(ModelLayers.f_171277_)), 0.3f);
        // A textureName of "wood_pig" gives woodland:textures/entity/wood_pig.png, the same
        // texture for every mob this renderer draws.
        this.texture = new ResourceLocation("woodland", "textures/entity/" + textureName + ".png");
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}
