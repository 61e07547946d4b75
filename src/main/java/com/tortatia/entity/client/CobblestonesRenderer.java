/*
 * Client renderer for CobblestonesEntity: GeckoLib's GeoEntityRenderer draws it with the geometry,
 * texture and animations a new CobblestonesModel supplies.
 */
package com.tortatia.entity.client;

import com.tortatia.entity.CobblestonesEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CobblestonesRenderer extends GeoEntityRenderer<CobblestonesEntity> {
    public CobblestonesRenderer(EntityRendererProvider.Context context) {
        super(context, new CobblestonesModel());
    }
}
