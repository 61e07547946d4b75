package com.tortatia.entity.client;

import com.tortatia.entity.AbstractWoodlandEntity;
import com.tortatia.entity.oak.OakGiantEntity;
import com.tortatia.entity.wood.WoodAttackerEntity;
import com.tortatia.entity.wood.WoodBigEntity;
import com.tortatia.entity.wood.WoodGiantEntity;
import com.tortatia.entity.wood.WoodStalkerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * One model for every AbstractWoodlandEntity drawn by OakRenderer. Geometry is always
 * oak.geo.json; texture and animation vary by class.
 */
public class OakModel extends GeoModel<AbstractWoodlandEntity> {
    private static final String MOD_ID = "woodland";

    @Override
    public ResourceLocation getModelResource(AbstractWoodlandEntity entity) {
        return new ResourceLocation(MOD_ID, "geo/oak.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AbstractWoodlandEntity entity) {
        // Textura de madera para las entidades de madera
        if (entity instanceof WoodGiantEntity ||
            entity instanceof WoodAttackerEntity ||
            entity instanceof WoodStalkerEntity ||
            entity instanceof WoodBigEntity) {
            // wooden_one.png must fit oak.geo.json's UVs here, as well as the wooden geo files
            // that also use it.
            return new ResourceLocation(MOD_ID, "textures/entity/wooden_one.png");
        }
        // Textura para el roble gigante
        if (entity instanceof OakGiantEntity) {
            // Returns the same file as the fallback below, so removing this branch leaves output
            // unchanged.
            return new ResourceLocation(MOD_ID, "textures/entity/oak_one.png");
        }
        // Fallback: cualquier otro uso del modelo OAK sigue usando roble
        return new ResourceLocation(MOD_ID, "textures/entity/oak_one.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AbstractWoodlandEntity entity) {
        // Animación especial para WoodBig
        if (entity instanceof WoodBigEntity) {
            // Only WoodBigEntity reads woodbig.animation.json. Its animation names must exist
            // there, not in wooden.animation.json.
            return new ResourceLocation(MOD_ID, "animations/woodbig.animation.json");
        }
        // Todas las demás entidades usan la misma animación que Wooden
        return new ResourceLocation(MOD_ID, "animations/wooden.animation.json");
    }
}
