/* Stand-in for Minecraft's ChunkPos (not served by any registry here): the position of a chunk of 16 by 16 blocks. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public BlockPos getMiddleBlockPosition(int y) {
        return new BlockPos((x << 4) + 8, y, (z << 4) + 8);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
