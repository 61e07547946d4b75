/*
 * Creates the mod's network channel woodland:main and registers its one message type,
 * ShowNoiseOverlayPacket, with its encode, decode and handle methods.
 */
package com.tortatia.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each accept a peer only if its version string is exactly "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("woodland", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );
    
    private static int packetId = 0;
    
    public static void register() {
        // Ids come from a shared counter that starts at 0, so the order of registerMessage calls
        // sets each packet's id.
        CHANNEL.registerMessage(packetId++,
            ShowNoiseOverlayPacket.class,
            ShowNoiseOverlayPacket::encode,
            ShowNoiseOverlayPacket::decode,
            ShowNoiseOverlayPacket::handle
        );
    }
}
