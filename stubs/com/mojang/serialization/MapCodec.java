/* Stand-in for DataFixerUpper's MapCodec (not served by any registry here): decode only, from a Gson JsonObject. */
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject map);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** Decode only: the second function, for encoding, is not used. */
    default <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return map -> decode(map).flatMap(value -> to.apply(value).map(result -> result));
    }

    default MapCodec<A> stable() {
        return this;
    }

    default Codec<A> codec() {
        return json -> json.isJsonObject() ? decode(json.getAsJsonObject()) : DataResult.error(() -> "Not a map: " + json);
    }
}
