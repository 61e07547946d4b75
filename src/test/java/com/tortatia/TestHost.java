package com.tortatia;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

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
}
