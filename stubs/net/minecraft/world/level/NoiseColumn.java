/* Stand-in for Minecraft's NoiseColumn (not served by any registry here): the blocks of a column from y 0 up, air beyond them. */
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public final class NoiseColumn {
    private final BlockState[] column;

    public NoiseColumn(BlockState[] column) {
        this.column = column;
    }

    public BlockState getBlock(int y) {
        return y >= 0 && y < column.length ? column[y] : BlockState.AIR;
    }
}
