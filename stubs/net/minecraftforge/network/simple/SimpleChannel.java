// Stand-in for the host (Forge 47): a channel of registered messages. Sending one encodes it into bytes, decodes a
// new message from them and hands it to its handler on the client side, whose queued work the host then runs.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    private record Message<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void deliver(Object message) {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            encoder.accept(cast(message), buffer);
            MSG received = decoder.apply(buffer);
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(received, () -> context);
            context.runQueuedWork();
        }

        @SuppressWarnings("unchecked")
        private MSG cast(Object message) {
            return (MSG) message;
        }
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.put(messageType, new Message<>(index, encoder, decoder, handler));
    }

    /**
     * The target is ignored and the message is handled at once on the calling thread, whereas
     * Forge sends it to the target's connection so that it is decoded and handled on the receiving
     * side.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<?> registered = messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        registered.deliver(message);
    }

    public ResourceLocation getName() {
        return name;
    }

    public Map<Class<?>, Integer> getMessageIndices() {
        Map<Class<?>, Integer> indices = new LinkedHashMap<>();
        messages.forEach((type, message) -> indices.put(type, message.index()));
        return Collections.unmodifiableMap(indices);
    }
}
