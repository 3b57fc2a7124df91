// Stand-in for the host (Forge 47): a message channel; every message is encoded into a buffer and decoded before its handler runs.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> registeredMessages() {
        return messages.stream().<Class<?>>map(message -> message.type).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    /**
     * Forge writes the message to the connection for the server to decode later; this stub
     * encodes, decodes and runs the handler before returning, with the local player's server
     * player as sender.
     */
    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        deliver(message, NetworkDirection.PLAY_TO_SERVER, client.f_91074_ == null ? null : client.f_91074_.connection);
    }

    /**
     * Players other than the client's own are skipped here, where Forge would send to each.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft client = Minecraft.m_91087_();
        for (ServerPlayer player : target.players()) {
            if (client.f_91074_ != null && client.f_91074_.connection == player) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.stream()
            .filter(candidate -> candidate.type == message.getClass()).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        if (builder.direction != direction) {
            throw new IllegalStateException("Message " + builder.type.getSimpleName() + " is " + builder.direction + ", not " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(builder.id);
        builder.encoder.accept(message, buffer);
        int id = buffer.m_130242_();
        MessageBuilder<M> receiver = (MessageBuilder<M>) messages.stream().filter(candidate -> candidate.id == id).findFirst().orElseThrow();
        M decoded = receiver.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        receiver.consumer.accept(decoded, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Forge wraps this consumer to run on the main thread and mark the packet handled; this
         * stub stores it as given.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (messages.stream().anyMatch(message -> message.id == id)) {
                throw new IllegalStateException("Duplicate message id " + id + " on " + name);
            }
            messages.add(this);
        }
    }
}
