// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
        this.server = player.f_8924_;
        this.permissionLevel = server.permissionLevel(player);
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /**
     * allowLogging is ignored; Minecraft may also broadcast the message to operators and the
     * server log.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        player.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        player.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }
}
