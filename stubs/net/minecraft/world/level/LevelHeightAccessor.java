/* Stand-in for Minecraft's LevelHeightAccessor (not served by any registry here): the stand-in world has one fixed column, so nothing is read from it. */
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
