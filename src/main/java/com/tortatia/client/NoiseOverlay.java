package com.tortatia.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders a fading noise texture over the screen.
 */
@Mod.EventBusSubscriber(modid = "woodland", value = Dist.CLIENT)
public class NoiseOverlay {

    private static final ResourceLocation NOISE_TEXTURE =
        new ResourceLocation("woodland", "textures/gui/noise_overlay.png");

    private static boolean showOverlay = false;
    private static int overlayTicks = 0;
    private static final int OVERLAY_DURATION = 80;
    private static float intensity = 0.7F; // 0.0 to 1.0

    /**
     * Trigger the noise overlay effect
     */
    public static void showNoiseOverlay() {
        showOverlay = true;
        overlayTicks = OVERLAY_DURATION;
    }

    /**
     * Trigger the noise overlay with custom intensity
     */
    public static void showNoiseOverlay(float customIntensity) {
        showOverlay = true;
        overlayTicks = OVERLAY_DURATION;
        intensity = customIntensity;
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Draw and count down once a frame, after the last HUD layer
        if (!showOverlay || overlayTicks <= 0 || event.getOverlay() != VanillaGuiOverlay.PLAYER_LIST.type()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Calculate opacity based on remaining time (fade out toward the end)
        float opacity = intensity;
        if (overlayTicks < 30) {
            opacity *= (overlayTicks / 30.0F);
        }

        // Render the noise texture over the entire screen
        graphics.m_280246_(1.0F, 1.0F, 1.0F, opacity);
        // Stretch the noise texture to cover the entire screen
        graphics.m_280163_(NOISE_TEXTURE, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        overlayTicks--;
        if (overlayTicks <= 0) {
            showOverlay = false;
            intensity = 0.7F; // Reset to default for next use
        }
    }
}
