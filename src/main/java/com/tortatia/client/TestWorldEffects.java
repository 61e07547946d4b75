/*
 * Replaces fog for the TestWorld stage dimensions on the client through two event handlers. Each
 * one gets the camera's level, returns early for any other dimension, and then turns the stage
 * number from ModDimensions into fixed values. onRenderFog picks a spherical fog that starts at
 * the camera and ends 20 to 36 units out. onFogColor picks a yellow-brown tint that is darker for
 * later stages.
 */
package com.tortatia.client;

import com.mojang.blaze3d.shaders.FogShape;
import com.tortatia.dimension.ModDimensions;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side fog effects for TestWorld dimensions
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class TestWorldEffects {

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Camera camera = event.getCamera();
        // The cast assumes the level reached from the camera is a ClientLevel; any other type
        // would throw before the stage check runs.
        ClientLevel level = (ClientLevel) camera.m_90592_().m_9236_();

        if (!ModDimensions.isTestWorldStage(level.m_46472_())) {
            return;
        }

        int stage = ModDimensions.getStageNumber(level.m_46472_());

        // Spherical fog
        event.setFogShape(FogShape.SPHERE);

        // Set fog end distance based on stage (note: we use these directly as the actual rendered distance)
        float start = 0.0f;
        // Stage numbers outside 1 to 15 match no case and keep these defaults: start 0 and end 24.
        float end = 24.0f;

        // Start stays 0 in every case, so only the end distance differs; stage 10 gives the widest
        // fog at 36 and stage 6 the tightest at 20.
        switch (stage) {
            case 1 -> { start = 0.0f; end = 28.0f; }
            case 2 -> { start = 0.0f; end = 28.0f; }
            case 3 -> { start = 0.0f; end = 28.0f; }
            case 4 -> { start = 0.0f; end = 24.0f; }
            case 5 -> { start = 0.0f; end = 24.0f; }
            case 6 -> { start = 0.0f; end = 20.0f; }
            case 7 -> { start = 0.0f; end = 22.0f; }
            case 8 -> { start = 0.0f; end = 22.0f; }
            case 9 -> { start = 0.0f; end = 32.0f; }
            case 10 -> { start = 0.0f; end = 36.0f; }
            case 11 -> { start = 0.0f; end = 26.0f; }
            case 12 -> { start = 0.0f; end = 24.0f; }
            case 13 -> { start = 0.0f; end = 28.0f; }
            case 14 -> { start = 0.0f; end = 28.0f; }
            case 15 -> { start = 0.0f; end = 32.0f; }
        }

        event.setNearPlaneDistance(start);
        event.setFarPlaneDistance(end);
        // Forge applies the new shape and distances only when this event is canceled, so without
        // this line the values set above would not take effect.
        event.setCanceled(true); // Override default fog
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        ClientLevel level = (ClientLevel) event.getCamera().m_90592_().m_9236_();

        if (!ModDimensions.isTestWorldStage(level.m_46472_())) {
            return;
        }

        int stage = ModDimensions.getStageNumber(level.m_46472_());

        // Dirty yellow/brown fog color
        float red = 0.75f;
        float green = 0.67f;
        // These defaults equal the 3, 4, 5 case and are what any stage number outside 1 to 15
        // receives.
        float blue = 0.4f;

        // Vary slightly by stage for subtle difference
        switch (stage) {
            case 1, 2 -> { red = 0.78f; green = 0.7f; blue = 0.45f; }
            case 3, 4, 5 -> { red = 0.75f; green = 0.67f; blue = 0.4f; }
            case 6 -> { red = 0.65f; green = 0.57f; blue = 0.3f; }
            case 7, 8 -> { red = 0.7f; green = 0.6f; blue = 0.35f; }
            case 9, 10 -> { red = 0.6f; green = 0.5f; blue = 0.25f; }
            case 11 -> { red = 0.65f; green = 0.55f; blue = 0.3f; }
            case 12 -> { red = 0.6f; green = 0.5f; blue = 0.25f; }
            case 13, 14 -> { red = 0.7f; green = 0.6f; blue = 0.35f; }
            case 15 -> { red = 0.55f; green = 0.45f; blue = 0.2f; } // Darker
        }

        event.setRed(red);
        event.setGreen(green);
        event.setBlue(blue);
    }
}
