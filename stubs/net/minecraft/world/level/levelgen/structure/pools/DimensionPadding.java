/* Stand-in for Minecraft's DimensionPadding (not served by any registry here): blocks kept free below and above a structure. */
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

public record DimensionPadding(int bottom, int top) {
    public static final DimensionPadding ZERO = new DimensionPadding(0, 0);
    public static final Codec<DimensionPadding> CODEC = json -> Codec.INT.parse(json).map(padding -> new DimensionPadding(padding, padding));
}
