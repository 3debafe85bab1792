/* Stand-in for Minecraft's CheckerboardColumnBiomeSource (not served by any registry here): biomes in turn, in squares of 2^size chunks. */
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;

public class CheckerboardColumnBiomeSource extends BiomeSource {
    private final List<Holder<Biome>> biomes = new ArrayList<>();
    private final int bitShift;

    public CheckerboardColumnBiomeSource(HolderSet<Biome> allowedBiomes, int size) {
        allowedBiomes.forEach(biomes::add);
        this.bitShift = size + 2;
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return biomes.get(Math.floorMod((x >> bitShift) + (z >> bitShift), biomes.size()));
    }
}
