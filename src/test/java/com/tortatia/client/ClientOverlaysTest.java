/*
 * Renders client frames on the test host and checks the HUD text, the fog settings for each level,
 * and the noise overlay's fade. The three arrays hold the expected fog end and fog colour for
 * stages 1 to 14, indexed by stage number minus one. noiseAlphas renders frames until a frame
 * draws no noise texture and returns the alpha of each frame that did. assertNoise then checks the
 * 80-frame length and the fade over the last 30 frames.
 */
package com.tortatia.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.tortatia.TestHost;
import com.tortatia.dimension.ModDimensions;
import com.tortatia.network.ModNetwork;
import com.tortatia.network.ShowNoiseOverlayPacket;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ClientOverlaysTest {
    /**
     * Fog end distance by stage number minus one; for example stage 9 reads FAR[8], which is 32.
     */
    private static final float[] FAR = {28, 28, 28, 24, 24, 20, 22, 22, 32, 36, 26, 24, 28, 28};
    private static final float[][] COLOUR = {{0.78F, 0.7F, 0.45F}, {0.75F, 0.67F, 0.4F}, {0.65F, 0.57F, 0.3F},
        {0.7F, 0.6F, 0.35F}, {0.6F, 0.5F, 0.25F}, {0.65F, 0.55F, 0.3F}};
    /**
     * Maps stage number minus one to a row of COLOUR. For example stage 11 reads index 10, which
     * is 5, giving 0.65, 0.55, 0.3.
     */
    private static final int[] COLOUR_OF_STAGE = {0, 0, 1, 1, 1, 2, 3, 3, 4, 4, 5, 4, 3, 3};

    private static List<Float> noiseAlphas() {
        List<Float> alphas = new ArrayList<>();
        // Runs while the previous frame drew noise. The first frame without the noise texture ends
        // the loop, so the list holds one alpha per frame the overlay lasted and is empty if the
        // first frame has none.
        for (boolean drawn = true; drawn; ) {
            drawn = false;
            for (GuiGraphics.Blit blit : Minecraft.m_91087_().renderFrame(1.0F).blits()) {
                if (blit.texture().toString().equals("woodland:textures/gui/noise_overlay.png")) {
                    // Each noise blit starts at 0, 0 and is drawn at its texture size, and that
                    // width must equal the width the window reports.
                    assertEquals(List.of(0, 0, blit.textureWidth(), blit.textureHeight()), List.of(blit.x(), blit.y(), blit.width(), blit.height()));
                    assertEquals(Minecraft.m_91087_().m_91268_().m_85445_(), blit.width());
                    alphas.add(blit.alpha());
                    assertFalse(drawn, "noise drawn twice in one frame");
                    drawn = true;
                }
            }
        }
        return alphas;
    }

    private static void assertNoise(float intensity, List<Float> alphas) {
        assertEquals(80, alphas.size());
        for (int i = 0; i < 80; i++) {
            int left = 80 - i;
            // Only the last 30 frames fade, linearly. For example i = 50 leaves 30 and gives full
            // intensity, i = 51 gives intensity × 29/30, and i = 79 gives intensity × 1/30.
            assertEquals(left < 30 ? intensity * left / 30.0F : intensity, alphas.get(i), 1.0E-6F, "count " + i);
        }
    }

    @Test
    void versionTextAndFogFollowTheStage() {
        ServerPlayer player = TestHost.login();
        Minecraft mc = Minecraft.m_91087_();
        int stages = 0;
        // Visits every level on the server, puts the player at 0.5, 100, 0.5 and ticks once so the
        // client catches up before the frame.
        for (ServerLevel level : TestHost.server().m_129785_()) {
            player.m_8999_(level, 0.5, 100.0, 0.5, 0.0F, 0.0F);
            TestHost.tick(1);
            List<GuiGraphics.DrawnString> strings = mc.renderFrame(1.0F).strings();
            assertTrue(!strings.isEmpty());
            boolean stage = ModDimensions.isTestWorldStage(level.m_46472_());
            for (GuiGraphics.DrawnString s : strings) {
                // Every string drawn is the same line at 6, 6 in white with the shadow flag set.
                // Only its text depends on whether the level is a stage.
                assertEquals(new GuiGraphics.DrawnString(stage ? "Minecraft ???" : "Minecraft 1.12.2", 6, 6, 0xFFFFFF, true), s);
            }
            if (stage) {
                int n = ModDimensions.getStageNumber(level.m_46472_());
                stages++;
                assertEquals(List.of(0.0F, FAR[n - 1], FogShape.SPHERE), List.of(RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd(), RenderSystem.getShaderFogShape()), level.m_46472_().toString());
                float[] c = COLOUR[COLOUR_OF_STAGE[n - 1]];
                assertArrayEquals(new float[] {c[0], c[1], c[2], 1.0F}, RenderSystem.getShaderFogColor());
            } else {
                // Outside the stages the fog runs from 172.8 to 192 as a cylinder with a fixed sky
                // colour.
                assertEquals(List.of(172.8F, 192.0F, FogShape.CYLINDER), List.of(RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd(), RenderSystem.getShaderFogShape()), level.m_46472_().toString());
                assertArrayEquals(new float[] {0.7529412F, 0.84705883F, 1.0F, 1.0F}, RenderSystem.getShaderFogColor());
            }
        }
        // Exactly 14 of the server's levels must count as stages.
        assertEquals(14, stages);
        // Setting this option flag must stop all string drawing. The finally block clears it again
        // so other tests still see text.
        mc.f_91066_.f_92062_ = true;
        try {
            assertEquals(List.of(), mc.renderFrame(1.0F).strings());
        } finally {
            mc.f_91066_.f_92062_ = false;
        }
    }

    @Test
    void noiseOverlayFadesOverItsLastCounts() {
        ServerPlayer player = TestHost.login();
        TestHost.tick(1);
        // Drains any overlay left from earlier tests, so the next list starts from a clean state.
        noiseAlphas();
        // The packet path and the no-argument call both give intensity 0.7, and the explicit call
        // gives 0.4. Each run lasts 80 frames. After a run ends, a new list is empty.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ShowNoiseOverlayPacket());
        assertNoise(0.7F, noiseAlphas());
        NoiseOverlay.showNoiseOverlay(0.4F);
        assertNoise(0.4F, noiseAlphas());
        NoiseOverlay.showNoiseOverlay();
        assertNoise(0.7F, noiseAlphas());
        assertEquals(List.of(), noiseAlphas());
    }
}
