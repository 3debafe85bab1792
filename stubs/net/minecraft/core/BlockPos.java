/* Stand-in for Minecraft's BlockPos (not served by any registry here): the position of a block, and a movable copy. */
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public MutableBlockPos mutable() {
        return new MutableBlockPos(x, y, z);
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos move(Direction direction) {
            x += direction.stepX;
            y += direction.stepY;
            z += direction.stepZ;
            return this;
        }
    }
}
