// Stand-in for the host (Mojang DataFixerUpper): a codec for one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        // The getter is ignored here. The library uses it when encoding.
        return new RecordCodecBuilder<>(this);
    }

    public A decode(JsonObject object) {
        JsonElement value = object.get(name);
        // A missing key throws in this stub, whereas the library returns an error result.
        if (value == null) {
            throw new IllegalArgumentException("No key " + name + " in " + object);
        }
        return codec.parse(value);
    }
}
