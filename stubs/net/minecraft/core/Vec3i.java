/* Stand-in for Minecraft's Vec3i (not served by any registry here): three whole coordinates. */
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class Vec3i {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);
    protected int x;
    protected int y;
    protected int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A list of three values, each within maxOffset of zero. */
    public static Codec<Vec3i> offsetCodec(int maxOffset) {
        return json -> Codec.intRange(-maxOffset, maxOffset).listOf().parse(json).flatMap(values -> values.size() == 3
                ? DataResult.success(new Vec3i(values.get(0), values.get(1), values.get(2)))
                : DataResult.error(() -> "Not three values: " + values));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
