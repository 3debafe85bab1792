/* Stand-in for Minecraft's LegacyRandomSource (not served by any registry here): a seeded source of random numbers. */
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class LegacyRandomSource extends Random {
    public LegacyRandomSource(long seed) {
        super(seed);
    }

    @Override
    protected int next(int bits) {
        return super.next(bits);
    }
}
