/* Stand-in for Minecraft's Climate (not served by any registry here): the stand-in world has no climate, so its sampler holds nothing. */
package net.minecraft.world.level.biome;

public final class Climate {
    public record Sampler() {
    }
}
