/* Stand-in for DataFixerUpper's Codec (not served by any registry here): decode only, from Gson's JsonElement. */
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
            ? DataResult.success(json.getAsString()) : DataResult.error(() -> "Not a string: " + json);
    Codec<Boolean> BOOL = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()
            ? DataResult.success(json.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + json);
    Codec<Integer> INT = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
            ? DataResult.success(json.getAsInt()) : DataResult.error(() -> "Not a number: " + json);

    /** The decode call of the host. */
    DataResult<A> parse(JsonElement json);

    static Codec<Integer> intRange(int min, int max) {
        return json -> INT.parse(json).flatMap(value -> value >= min && value <= max
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
    }

    default MapCodec<A> fieldOf(String name) {
        return map -> map.has(name) ? parse(map.get(name)) : DataResult.error(() -> "No key " + name);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return map -> map.has(name) ? parse(map.get(name)).map(Optional::of) : DataResult.success(Optional.empty());
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return map -> map.has(name) ? parse(map.get(name)) : DataResult.success(defaultValue);
    }

    default Codec<List<A>> listOf() {
        return json -> {
            if (!json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
            DataResult<List<A>> list = DataResult.success(new ArrayList<>());
            for (JsonElement element : json.getAsJsonArray()) {
                // The first element that fails makes the whole list that error and stops the
                // decoding of later elements; DataFixerUpper's list codec goes on and keeps a
                // partial result.
                list = list.flatMap(values -> parse(element).map(value -> { values.add(value); return values; }));
            }
            return list;
        };
    }
}
