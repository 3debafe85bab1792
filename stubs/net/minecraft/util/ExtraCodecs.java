/* Stand-in for Minecraft's ExtraCodecs (not served by any registry here): codecs that the other stand-ins share. */
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;

public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = Codec.intRange(0, Integer.MAX_VALUE);

    /** A constant of an enum by its name, in either case. */
    public static <E extends Enum<E>> Codec<E> fromEnum(E[] values) {
        return json -> Codec.STRING.parse(json).flatMap(name -> Arrays.stream(values)
                .filter(value -> value.name().equalsIgnoreCase(name)).findFirst()
                .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown value: " + name)));
    }
}
