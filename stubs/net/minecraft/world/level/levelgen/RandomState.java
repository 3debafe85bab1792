/* Stand-in for Minecraft's RandomState (not served by any registry here): the noise state of a world, here only its climate sampler. */
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public record RandomState(Climate.Sampler sampler) {
}
