// Stand-in for the host (Mojang DataFixerUpper): a codec that reads its value from JSON (Gson).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = json -> number(json).getAsInt();
    Codec<Float> FLOAT = json -> number(json).getAsFloat();
    Codec<String> STRING = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    };

    /** Reads a value; a malformed input is an error. */
    A parse(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        // The from function is ignored because this stub only decodes. The library's xmap uses it
        // to encode.
        return json -> to.apply(parse(json));
    }

    private static JsonPrimitive number(JsonElement json) {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException("Not a number: " + json);
        }
        return json.getAsJsonPrimitive();
    }
}
