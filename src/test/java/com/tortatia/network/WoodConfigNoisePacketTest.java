package com.tortatia.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.tortatia.TestHost;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class WoodConfigNoisePacketTest {
    private static List<GuiGraphics.Blit> noise() {
        return Minecraft.m_91087_().renderFrame(0).blits().stream()
            .filter(b -> b.texture().toString().equals("woodland:textures/gui/noise_overlay.png")).toList();
    }

    @Test
    void packetReachesTheNoiseOverlay() {
        ServerPlayer p = TestHost.login();
        int frames = 0;
        while (!noise().isEmpty() && frames++ < 80) {
            continue;
        }
        assertEquals(List.of(), noise());
        ShowNoiseOverlayPacket packet = new ShowNoiseOverlayPacket();
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), packet);
        List<SimpleChannel.Delivery> delivered = ModNetwork.CHANNEL.delivered();
        SimpleChannel.Delivery last = delivered.get(delivered.size() - 1);
        assertEquals(p, last.player());
        assertEquals(ShowNoiseOverlayPacket.class, last.message().getClass());
        assertNotSame(packet, last.message());
        List<GuiGraphics.Blit> drawn = noise();
        assertFalse(drawn.isEmpty());
        GuiGraphics.Blit blit = drawn.get(0);
        int width = Minecraft.m_91087_().m_91268_().m_85445_();
        int height = Minecraft.m_91087_().m_91268_().m_85446_();
        assertEquals(List.of(0, 0, width, height), List.of(blit.x(), blit.y(), blit.width(), blit.height()));
        assertEquals(0.7F, blit.alpha());
    }
}
