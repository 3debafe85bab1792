/* Stand-in for Minecraft's ChunkGeneratorStructureState (not served by any registry here): the seed of the world and the structure chunks of a set. */
package net.minecraft.world.level.chunk;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class ChunkGeneratorStructureState {
    private final long seed;

    public ChunkGeneratorStructureState(long seed) {
        this.seed = seed;
    }

    public long getLevelSeed() {
        return seed;
    }

    /** True when the placement of the set takes a chunk within range chunks of this one on each axis. */
    public boolean hasStructureChunkInRange(Holder<StructureSet> structureSet, int chunkX, int chunkZ, int range) {
        StructurePlacement placement = structureSet.value().placement();
        for (int x = chunkX - range; x <= chunkX + range; x++) {
            for (int z = chunkZ - range; z <= chunkZ + range; z++) {
                if (placement.isStructureChunk(this, x, z)) return true;
            }
        }
        return false;
    }
}
