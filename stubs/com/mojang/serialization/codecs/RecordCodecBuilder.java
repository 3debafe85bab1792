/* Stand-in for DataFixerUpper's RecordCodecBuilder (not served by any registry here): decodes a record field by field. */
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(MapCodec<F> decoder) {
        this.decoder = decoder;
    }

    /** Decode only: the getter, for encoding, is not kept. */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.decoder;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static final class Instance<O> {
        /**
         * Gives the value itself, where DataFixerUpper's Instance.stable wraps it as a field that
         * always decodes to that value.
         */
        public <A> A stable(A value) {
            return value;
        }

        /**
         * Only groups of 2, 8 and 10 fields exist here, while DataFixerUpper offers every size up
         * to 16.
         */
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new P2<>(t1, t2);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8> P8<O, T1, T2, T3, T4, T5, T6, T7, T8> group(
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8) {
            return new P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8,
                RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10) {
            return new P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
        }
    }

    /** The fields of a group: decoded in order, the first error ends the decode. */
    private static class Product<O> {
        private final RecordCodecBuilder<O, ?>[] fields;

        @SafeVarargs
        private Product(RecordCodecBuilder<O, ?>... fields) {
            this.fields = fields;
        }

        protected <R> RecordCodecBuilder<O, R> build(Function<Object[], R> constructor) {
            return new RecordCodecBuilder<>(map -> {
                DataResult<Object[]> values = DataResult.success(new Object[fields.length]);
                for (int i = 0; i < fields.length; i++) {
                    int index = i;
                    // Only the first failing field's message reaches the result, while
                    // DataFixerUpper's record builder decodes every field and joins all their
                    // error messages.
                    values = values.flatMap(array -> fields[index].decoder.decode(map).map(value -> { array[index] = value; return array; }));
                }
                return values.map(constructor);
            });
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, T1, T2> extends Product<O> {
        private P2(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            super(t1, t2);
        }

        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, BiFunction<T1, T2, R> function) {
            return build(v -> function.apply((T1) v[0], (T2) v[1]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> extends Product<O> {
        @SafeVarargs
        private P8(RecordCodecBuilder<O, ?>... fields) {
            super(fields);
        }

        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
            return build(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> extends Product<O> {
        @SafeVarargs
        private P10(RecordCodecBuilder<O, ?>... fields) {
            super(fields);
        }

        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> function) {
            return build(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9]));
        }
    }
}
