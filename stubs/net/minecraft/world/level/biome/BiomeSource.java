/* Stand-in for Minecraft's BiomeSource (not served by any registry here): the biome at a position in quart coordinates (4 blocks). */
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
    public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}
