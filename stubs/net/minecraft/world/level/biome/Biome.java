/* Stand-in for Minecraft's Biome (not served by any registry here): a biome, known by its registry id alone. */
package net.minecraft.world.level.biome;

public final class Biome {
}
