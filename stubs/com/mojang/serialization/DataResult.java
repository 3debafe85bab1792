/* Stand-in for DataFixerUpper's DataResult (not served by any registry here): a decoded value or an error message. */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R result;
    private final Supplier<String> message;

    private DataResult(R result, Supplier<String> message) {
        this.result = result;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return message == null ? success(function.apply(result)) : error(message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return message == null ? function.apply(result) : error(message);
    }

    public Optional<R> result() {
        return message == null ? Optional.of(result) : Optional.empty();
    }

    /** The value, or an IllegalStateException that carries the error message. */
    public R getOrThrow() {
        if (message != null) throw new IllegalStateException(message.get());
        return result;
    }
}
