/* Stand-in for Minecraft's RandomSpreadType (not served by any registry here): how the offset of a structure in its region is drawn. */
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.util.ExtraCodecs;

public enum RandomSpreadType {
    LINEAR,
    TRIANGULAR;

    public static final Codec<RandomSpreadType> CODEC = ExtraCodecs.fromEnum(values());

    /** A value in 0..limit-1: even for LINEAR, the mean of two draws for TRIANGULAR. */
    public int evaluate(Random random, int limit) {
        return this == LINEAR ? random.nextInt(limit) : (random.nextInt(limit) + random.nextInt(limit)) / 2;
    }
}
