// Stand-in for Forge holding only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers in-process: send encodes each message, reads it straight back, runs the handler and
 * records a Delivery instead of writing to a connection as Forge does.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final List<Delivery> delivered = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
                         Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation name() {
        return name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Invalid discriminator byte " + index + " for message type " + messageType.getName());
        }
        Message<MSG> message = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byType.put(messageType, message);
        byIndex.put(index, message);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        // Forge tests these version predicates during the connection handshake; here they are
        // tested on every send.
        if (!clientAcceptedVersions.test(protocolVersion) || !serverAcceptedVersions.test(protocolVersion)) {
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + protocolVersion);
        }
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encode(message, buf);
            Message<?> handler = byIndex.get(buf.readByte() & 0xFF);
            delivered.add(new Delivery(player, handler.handle(buf)));
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void encode(MSG message, FriendlyByteBuf buf) {
        Message<MSG> registered = (Message<MSG>) byType.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        buf.writeByte(registered.index);
        registered.encoder.accept(message, buf);
    }

    public List<Delivery> delivered() {
        return Collections.unmodifiableList(delivered);
    }

    public record Delivery(ServerPlayer player, Object message) {
    }

    private record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
        MSG handle(FriendlyByteBuf buf) {
            MSG decoded = decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context(null);
            consumer.accept(decoded, () -> context);
            return decoded;
        }
    }
}
