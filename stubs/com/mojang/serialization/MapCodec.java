// Replacement for DataFixerUpper holding only what the mod calls.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    /**
     * Decodes straight from a Gson JsonObject; DataFixerUpper's decode takes DynamicOps and a
     * MapLike.
     */
    DataResult<A> decode(JsonObject input);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    default MapCodec<A> orElse(A defaultValue) {
        return input -> {
            DataResult<A> result = decode(input);
            return result.result().isPresent() ? result : DataResult.success(defaultValue);
        };
    }

    default Codec<A> codec() {
        return input -> input instanceof JsonObject object ? decode(object)
            : DataResult.error(() -> "Not a JSON object: " + input);
    }
}
