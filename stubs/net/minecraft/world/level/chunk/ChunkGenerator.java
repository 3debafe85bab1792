/* Stand-in for Minecraft's ChunkGenerator (not served by any registry here): a world of one column of blocks from y 0 up, the same at every x and z. */
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final BlockState[] column;

    public ChunkGenerator(BlockState[] column) {
        this.column = column;
    }

    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        return new NoiseColumn(column);
    }

    /** One above the highest block that the heightmap's kind counts; 0 when it counts none. */
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        for (int y = column.length; y > 0; y--) {
            if (type.isOpaque().test(column[y - 1])) return y;
        }
        return 0;
    }

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return getFirstFreeHeight(x, z, type, level, random) - 1;
    }
}
