/* Stand-in for Minecraft's Direction (not served by any registry here): the direction called, with its step. */
package net.minecraft.core;

public enum Direction {
    UP(0, 1, 0);

    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }
}
