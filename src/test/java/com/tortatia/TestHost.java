package com.tortatia;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The host as the start runs it: the mod loaded once per test JVM, players logged in, ticks run.
 */
public final class TestHost {
    private static int players;

    private TestHost() {
    }

    public static MinecraftServer server() {
        return ModLoader.load().server;
    }

    public static ServerLevel level(ResourceKey<Level> key) {
        return server().m_129880_(key);
    }

    public static ServerPlayer login() {
        return server().login("Player" + (++players));
    }

    /** A logged-in player with operator rights, as the single-player host has them. */
    public static ServerPlayer operator() {
        ServerPlayer player = login();
        server().op(player);
        return player;
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            server().tick();
        }
    }

    public static void command(ServerPlayer player, String line) {
        server().runCommand(player, line);
    }

    public static List<String> messages(ServerPlayer player) {
        return player.messages().stream().map(Component::getString).toList();
    }

    /**
     * Registered for every test (junit-platform.properties): after each test the players leave the
     * other levels for the overworld and every other entity goes, so one test's mobs don't tick on
     * through the next.
     */
    public static class Cleanup implements AfterEachCallback {
        @Override
        public void afterEach(ExtensionContext context) {
            ServerLevel overworld = level(Level.f_46428_);
            for (ServerLevel level : server().m_129785_()) {
                for (Entity entity : new ArrayList<>(level.entities())) {
                    if (!(entity instanceof ServerPlayer player)) {
                        entity.m_146870_();
                    } else if (level != overworld) {
                        player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
                    }
                }
            }
        }
    }
}
