/* Stand-in for Minecraft's HeightProvider (not served by any registry here): a fixed height, given as {"absolute": n}. */
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;

public record HeightProvider(int absolute) {
    public static final Codec<HeightProvider> CODEC = json -> Codec.INT.fieldOf("absolute").codec().parse(json).map(HeightProvider::new);
}
