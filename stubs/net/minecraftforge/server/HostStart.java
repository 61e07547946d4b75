// Stand-in for Forge holding only what the mod calls: the start that loads the mod and plays one player.
package net.minecraftforge.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/**
 * Forge has no such class; this one logs in one operator, runs each non-blank input line as a
 * command, then ticks twenty times.
 */
public class HostStart {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = ModLoader.load().server;
        ServerPlayer player = server.login("Player");
        server.op(player);
        List<Component> messages = player.messages();
        int shown = print(messages, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            server.runCommand(player, line.trim());
            for (int i = 0; i < 20; i++) {
                server.tick();
            }
            shown = print(messages, shown);
        }
    }

    private static int print(List<Component> messages, int from) {
        for (int i = from; i < messages.size(); i++) {
            System.out.println(messages.get(i).getString());
        }
        return messages.size();
    }
}
