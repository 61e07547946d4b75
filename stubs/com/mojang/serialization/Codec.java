// Replacement for DataFixerUpper holding only what the mod calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Decodes Gson JSON trees only and never encodes, while DataFixerUpper codecs read through any
 * DynamicOps and can also encode.
 */
@FunctionalInterface
public interface Codec<A> {
    Codec<Boolean> BOOL = input -> {
        if (input instanceof JsonPrimitive p && p.isBoolean()) {
            return DataResult.success(p.getAsBoolean());
        }
        if (input instanceof JsonPrimitive p && p.isNumber()) {
            return DataResult.success(p.getAsNumber().byteValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    };
    Codec<String> STRING = input -> input instanceof JsonPrimitive p && p.isString()
        ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    Codec<Integer> INT = input -> input instanceof JsonPrimitive p && p.isNumber()
        ? DataResult.success(p.getAsNumber().intValue()) : DataResult.error(() -> "Not a number: " + input);

    DataResult<A> decode(JsonElement input);

    /**
     * The ops argument is ignored and the input is always read as JSON.
     */
    default DataResult<A> parse(DynamicOps<JsonElement> ops, JsonElement input) {
        return decode(input);
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.comapFlatMap(value -> value >= min && value <= max ? DataResult.success(value)
            : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"), value -> value);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return input -> DataResult.success(value.get());
    }

    default MapCodec<A> fieldOf(String name) {
        return input -> {
            JsonElement value = input.get(name);
            if (value == null || value.isJsonNull()) {
                return DataResult.error(() -> "No key " + name + " in MapLike[" + input + "]");
            }
            return decode(value);
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return input -> {
            JsonElement value = input.get(name);
            return value == null || value.isJsonNull() ? DataResult.success(defaultValue) : decode(value);
        };
    }

    default Codec<List<A>> listOf() {
        return input -> {
            if (!(input instanceof JsonArray array)) {
                return DataResult.error(() -> "Not a json array: " + input);
            }
            List<A> values = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            for (JsonElement element : array) {
                DataResult<A> result = decode(element);
                result.result().ifPresent(values::add);
                result.error().ifPresent(error -> errors.add(error.message()));
            }
            return errors.isEmpty() ? DataResult.success(Collections.unmodifiableList(values))
                : DataResult.error(() -> String.join("; ", errors));
        };
    }

    /**
     * The from function is never called, since nothing here encodes.
     */
    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to,
                                      Function<? super B, ? extends A> from) {
        return input -> decode(input).flatMap(value -> to.apply(value).map(b -> b));
    }
}
