/*
 * Stand-in for Minecraft's Structure (not served by any registry here): the settings that every
 * structure decodes, the context it is generated in, and the stub it starts from.
 */
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public abstract class Structure {
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.dispatch(StructureType::codec);
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> ((Structure) structure).settings);
    }

    public HolderSet<Biome> biomes() {
        return settings.biomes();
    }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /** The host's check: a stub is kept only where the context's biome test accepts the biome at its position. */
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        return findGenerationPoint(context).filter(stub -> context.validBiome().test(context.biomeSource().getNoiseBiome(
                stub.position().getX() >> 2, stub.position().getY() >> 2, stub.position().getZ() >> 2, context.randomState().sampler())));
    }

    /** spawn_overrides is kept as it is written; nothing in the stand-in world spawns. */
    public record StructureSettings(HolderSet<Biome> biomes, JsonElement spawnOverrides, GenerationStep.Decoration step, String terrainAdaptation) {
        private static final Codec<HolderSet<Biome>> BIOMES = RegistryCodecs.homogeneousList(Registries.BIOME);
        private static final Codec<JsonElement> AS_WRITTEN = DataResult::success;
        public static final MapCodec<StructureSettings> CODEC = map -> BIOMES.fieldOf("biomes").decode(map)
                .flatMap(biomes -> AS_WRITTEN.fieldOf("spawn_overrides").decode(map)
                .flatMap(spawnOverrides -> GenerationStep.Decoration.CODEC.fieldOf("step").decode(map)
                .flatMap(step -> Codec.STRING.optionalFieldOf("terrain_adaptation", "none").decode(map)
                .map(terrainAdaptation -> new StructureSettings(biomes, spawnOverrides, step, terrainAdaptation)))));
    }

    /** random is seeded from the world seed and the chunk, so a chunk picks the same start each time. */
    public record GenerationContext(ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, WorldgenRandom random, ChunkPos chunkPos,
                                    LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        public GenerationContext(ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, long seed, ChunkPos chunkPos,
                                 LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
            this(chunkGenerator, biomeSource, randomState, new WorldgenRandom(new LegacyRandomSource(0L)), chunkPos, heightAccessor, validBiome);
            random.setLargeFeatureWithSalt(seed, chunkPos.x, chunkPos.z, 0);
        }
    }

    public record GenerationStub(BlockPos position) {
    }
}
