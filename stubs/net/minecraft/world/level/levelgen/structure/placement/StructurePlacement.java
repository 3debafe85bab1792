/* Stand-in for Minecraft's StructurePlacement (not served by any registry here): which chunks of the world a structure set takes. */
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public abstract class StructurePlacement {
    public static final Codec<StructurePlacement> CODEC = BuiltInRegistries.STRUCTURE_PLACEMENT.dispatch(StructurePlacementType::codec);
    private final Optional<ExclusionZone> exclusionZone;

    /** The offset, reduction method and frequency serve only /locate and rarer placements, which the stand-in world has not; the salt is the subclass's to use. */
    protected StructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt, Optional<ExclusionZone> exclusionZone) {
        this.exclusionZone = exclusionZone;
    }

    public boolean isStructureChunk(ChunkGeneratorStructureState state, int chunkX, int chunkZ) {
        return isPlacementChunk(state, chunkX, chunkZ)
                && (exclusionZone.isEmpty() || !state.hasStructureChunkInRange(exclusionZone.get().otherSet(), chunkX, chunkZ, exclusionZone.get().chunkCount()));
    }

    protected abstract boolean isPlacementChunk(ChunkGeneratorStructureState state, int chunkX, int chunkZ);

    public abstract StructurePlacementType<?> type();

    public enum FrequencyReductionMethod {
        DEFAULT
    }

    public record ExclusionZone(Holder<StructureSet> otherSet, int chunkCount) {
    }
}
