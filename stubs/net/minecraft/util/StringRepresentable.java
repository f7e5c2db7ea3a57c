// Stand-in for the host (Minecraft 1.20.1): a value with a serialized name, and the codec for such enums.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        EnumCodec(E[] values) {
            this.values = values;
        }

        /**
         * An unknown name throws here; the game's codec returns an error result instead.
         */
        @Override
        public E parse(JsonElement json) {
            String name = Codec.STRING.parse(json);
            return Arrays.stream(values).filter(v -> v.m_7912_().equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown element name: " + name));
        }
    }
}
