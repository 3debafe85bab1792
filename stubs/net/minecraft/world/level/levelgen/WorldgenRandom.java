/* Stand-in for Minecraft's WorldgenRandom (not served by any registry here): random numbers from a source that is seeded per region of the world. */
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class WorldgenRandom extends Random {
    private final LegacyRandomSource source;

    public WorldgenRandom(LegacyRandomSource source) {
        this.source = source;
    }

    /** Seeds the source from the world seed, a region and a salt, so that each gives its own numbers. */
    public void setLargeFeatureWithSalt(long seed, int x, int z, int salt) {
        source.setSeed(seed + salt + x * 0x9E3779B97F4A7C15L + z * 0xC2B2AE3D27D4EB4FL);
    }

    @Override
    protected int next(int bits) {
        return source.next(bits);
    }
}
