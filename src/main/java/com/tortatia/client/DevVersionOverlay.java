package com.tortatia.client;

import com.tortatia.dimension.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Displays a Minecraft version text in the top-left corner.
 * Shows "Minecraft ???" in TestWorld dimensions.
 */
@Mod.EventBusSubscriber(modid = "woodland", value = Dist.CLIENT)
public class DevVersionOverlay {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        // Don't render when the HUD is hidden (F1)
        if (mc.f_91066_.f_92062_) {
            return;
        }

        // Don't render without a font
        if (mc.f_91062_ == null) {
            return;
        }

        // Don't render if not in world
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        String versionText;

        if (ModDimensions.isTestWorldStage(player.m_9236_().m_46472_())) {
            versionText = "Minecraft ???";
        } else {
            versionText = "Minecraft 1.12.2";
        }

        // Render in top-left corner at (6, 6)
        event.getGuiGraphics().m_280056_(mc.f_91062_, versionText, 6, 6, 0xFFFFFF, true);
    }
}
