/*
 * Defines a random-spread structure placement whose spacing, separation and salt can come either
 * from the decoded JSON or from subclass-supplied configuration values. The static codec decodes
 * the eight fields, builds the instance through a subclass factory, and then validates the final
 * values. Once built, the shadowing fields and getters feed getStartChunk, which picks one start
 * chunk per spacing-sized region. isStructureChunk then filters that result again through an
 * optional SuperExclusionZone, which rejects chunks that are too near structures of other sets.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.LibraryFerret;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class AwesomePlacementRndSpread extends RandomSpreadStructurePlacement {

    /**
     * These fields shadow values also handed to the superclass; when configuration binding is on,
     * they may hold different numbers, and every method here reads them through the getters below.
     */
    protected final int spacing;
    protected final int separation;
    protected final int salt;
    protected final RandomSpreadType spreadType;
    protected final Vec3i locateOffset;

    protected final String uniqueIdentifier;
    protected final boolean useValueFromConfiguration;
    protected final Optional<SuperExclusionZone> superExclusionZone;

    /**
     * Only the subclass factory is supplied by the caller, so one shared field layout serves every
     * concrete placement type.
     */
    public static <T extends AwesomePlacementRndSpread> MapCodec<T> createCodec(
            Function8<Integer, Integer, RandomSpreadType, Integer, Vec3i, String, Boolean, Optional<SuperExclusionZone>, T> awsRandomSpread
    ) {
        // Validation runs on the constructed object, so it checks the values after any
        // configuration override: spacing must exceed separation, which keeps the random range in
        // getStartChunk at least 1, and configuration binding is refused when unique_identifier
        // has zero or one characters; encoding passes values through unchecked.
        return RecordCodecBuilder.<T> mapCodec(
                i -> i.group(
                        Codec.intRange(0, 4096).fieldOf("spacing").forGetter(AwesomePlacementRndSpread::spacing),
                        Codec.intRange(0, 4096).fieldOf("separation").forGetter(AwesomePlacementRndSpread::separation),
                        RandomSpreadType.CODEC.optionalFieldOf("spread_type", RandomSpreadType.LINEAR).forGetter(AwesomePlacementRndSpread::spreadType),
                        ExtraCodecs.NON_NEGATIVE_INT.fieldOf("salt").forGetter(AwesomePlacementRndSpread::salt),
                        Vec3i.offsetCodec(16).optionalFieldOf("locate_offset", Vec3i.ZERO).forGetter(AwesomePlacementRndSpread::locateOffset),
                        Codec.STRING.optionalFieldOf("unique_identifier", "").forGetter(AwesomePlacementRndSpread::uniqueIdentifier),
                        Codec.BOOL.optionalFieldOf("use_value_from_config_file", false).forGetter(AwesomePlacementRndSpread::useValueFromConfiguration),
                        SuperExclusionZone.CODEC.optionalFieldOf("super_exclusion_zone").forGetter(AwesomePlacementRndSpread::superExclusionZone)
                ).apply(i, i.stable(awsRandomSpread))
        ).flatXmap(
                r -> r.spacing <= r.separation
                    ? DataResult.error(() -> "Spacing has to be larger than separation")
                    : r.useValueFromConfiguration && r.uniqueIdentifier.length() <= 1
                        ? DataResult.error(() -> "Require String field `unique_identifier` if use value from configuration")
                        : DataResult.success(r)
            , DataResult::success).stable();
    }

    public AwesomePlacementRndSpread(int spacing, int separation, RandomSpreadType spreadType, int salt, Vec3i locateOffset,
                                     String uniqueIdentifier, boolean useValueFromConfiguration,
                                     Optional<SuperExclusionZone> superExclusionZone) {
        // Fills the vanilla-only settings with fixed defaults: frequency 1.0 with the default
        // reduction method and no vanilla exclusion zone, leaving SuperExclusionZone as the only
        // proximity filter.
        this(locateOffset, FrequencyReductionMethod.DEFAULT, 1.0f, salt, Optional.empty(),
                spacing, separation, spreadType, uniqueIdentifier, useValueFromConfiguration, superExclusionZone);
    }

    public AwesomePlacementRndSpread(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt,
                                     Optional<ExclusionZone> exclusionZone, int spacing, int separation, RandomSpreadType spreadType,
                                     String uniqueIdentifier, boolean useValueFromConfiguration,
                                     Optional<SuperExclusionZone> superExclusionZone) {
        // The superclass always receives the raw arguments; only this class's own fields take the
        // configured numbers.
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone, spacing, separation, spreadType);
        this.useValueFromConfiguration = useValueFromConfiguration;
        this.uniqueIdentifier = uniqueIdentifier;
        // The abstract bind methods run here, before any subclass constructor body, so an
        // implementation cannot rely on instance fields the subclass has not yet assigned.
        this.spacing = this.useValueFromConfiguration ? bindSpacingFromConfiguration() : spacing;
        this.separation = this.useValueFromConfiguration ? bindSeparationFromConfiguration() : separation;
        this.salt = this.useValueFromConfiguration ? bindSaltFromConfiguration() : salt;
        this.spreadType = spreadType;
        this.locateOffset = locateOffset;
        this.superExclusionZone = superExclusionZone;

        // Logs the resolved values each time the codec builds an instance, showing which numbers
        // configuration actually supplied.
        LibraryFerret.LOGGER.info(this.toString());
    }

    /**
     * Example: spacing 20, separation 8, x = -5 gives regionX = floorDiv(-5, 20) = -1, so range =
     * 12 and the start chunk x lies between -20 and -9; floorDiv keeps negative chunks in the
     * region below zero instead of region 0.
     */
    public ChunkPos getStartChunk(long seed, int x, int z) {
        int spacing = spacing();
        int separation = separation();
        int regionX = Math.floorDiv(x, spacing);
        int regionZ = Math.floorDiv(z, spacing);
        // A fresh generator seeded from world seed, region and salt makes the result the same for
        // every chunk of one region and on every call.
        WorldgenRandom chunkRandom = new WorldgenRandom(new LegacyRandomSource(0L));
        chunkRandom.setLargeFeatureWithSalt(seed, regionX, regionZ, salt());
        // Offsets stay below spacing - separation, so start chunks of neighbouring regions end up
        // more than separation chunks apart.
        int range = spacing - separation;
        int offsetX = spreadType().evaluate(chunkRandom, range);
        int offsetZ = spreadType().evaluate(chunkRandom, range);
        return new ChunkPos(regionX * spacing + offsetX, regionZ * spacing + offsetZ);
    }

    /**
     * True only for the single chunk that getStartChunk picks for the region containing this chunk,
     * from the spacing, separation and salt of this class.
     */
    protected boolean isPlacementChunk(ChunkGeneratorStructureState chunkGeneratorStructureState, int chunkX, int chunkZ) {
        ChunkPos chunkPos = this.getStartChunk(chunkGeneratorStructureState.getLevelSeed(), chunkX, chunkZ);
        return chunkPos.x == chunkX && chunkPos.z == chunkZ;
    }

    @Override
    public boolean isStructureChunk(@NotNull ChunkGeneratorStructureState chunkGeneratorStructureState, int chunkX, int chunkZ) {
        // The super check runs first, so the costlier proximity search only runs for chunks that
        // already passed the normal placement test.
        if (!super.isStructureChunk(chunkGeneratorStructureState, chunkX, chunkZ)) return false;
        return superExclusionZone.isEmpty() || !superExclusionZone.get().isPlacementForbidden(chunkGeneratorStructureState, chunkX, chunkZ);
    }

    @Override
    public String toString() {
        return "Structure placement for `" + uniqueIdentifier + "`: { spacing: " + spacing + ", separation: " + separation + ", salt: " + salt + ", useValueFromConfiguration: " + useValueFromConfiguration + "}";
    }

    /**
     * Consulted only when use_value_from_config_file is true; the results replace the decoded
     * spacing, separation and salt and must still pass the codec's spacing-versus-separation
     * check.
     */
    public abstract int bindSpacingFromConfiguration();
    public abstract int bindSeparationFromConfiguration();
    public abstract int bindSaltFromConfiguration();

    public int spacing() {
        return spacing;
    }

    public int separation() {
        return separation;
    }

    public int salt() {
        return salt;
    }

    public @NotNull RandomSpreadType spreadType() {
        return spreadType;
    }

    public @NotNull Vec3i locateOffset() {
        return locateOffset;
    }

    /**
     * Private, but still usable as the codec getter because createCodec belongs to this class.
     */
    private String uniqueIdentifier() { return uniqueIdentifier; }

    public boolean useValueFromConfiguration() {
        return useValueFromConfiguration;
    }

    public Optional<SuperExclusionZone> superExclusionZone() {
        return superExclusionZone;
    }

    /**
     * Proximity filter against other structure sets: otherSet lists the sets to avoid, and
     * chunkCount, limited by the codec to 1 through 16, is the search radius in chunks.
     */
    public record SuperExclusionZone(HolderSet<StructureSet> otherSet, int chunkCount) {
        public static final Codec<SuperExclusionZone> CODEC = RecordCodecBuilder.create(
                builder -> builder.group(
                        RegistryCodecs.homogeneousList(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC)
                                .fieldOf("other_set")
                                .forGetter(SuperExclusionZone::otherSet),
                        Codec.intRange(1, 16)
                                .fieldOf("chunk_count")
                                .forGetter(SuperExclusionZone::chunkCount)
                ).apply(builder, SuperExclusionZone::new)
        );

        public boolean isPlacementForbidden(ChunkGeneratorStructureState chunkGeneratorStructureState, int chunkX, int chunkZ) {
            // Stops at the first set that has a structure chunk within range; an empty otherSet
            // never forbids placement.
            for (Holder<StructureSet> holder : this.otherSet) {
                if (chunkGeneratorStructureState.hasStructureChunkInRange(holder, chunkX, chunkZ, this.chunkCount)) {
                    return true;
                }
            }

            return false;
        }
    }
}
