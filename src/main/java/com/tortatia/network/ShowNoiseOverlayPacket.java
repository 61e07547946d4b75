/*
 * A payload-free message whose arrival makes the client call NoiseOverlay.showNoiseOverlay.
 */
package com.tortatia.network;

import com.tortatia.client.NoiseOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the client to show the noise overlay. It carries no payload.
 */
public class ShowNoiseOverlayPacket {

    public void encode(FriendlyByteBuf buf) {
    }

    public static ShowNoiseOverlayPacket decode(FriendlyByteBuf buf) {
        return new ShowNoiseOverlayPacket();
    }

    /**
     * enqueueWork defers the overlay call to the main thread rather than running it on the network
     * thread, and the packet is then marked handled.
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(NoiseOverlay::showNoiseOverlay);
        context.get().setPacketHandled(true);
    }
}
