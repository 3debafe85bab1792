/*
 * Tests the mod's structure type: range checks on decoded sizes, picking a start height by
 * scanning a block column, removing a structure's biomes when the configuration disables it, and
 * AwesomeStructure's biome and fluid checks. Each test deletes the settings file, runs
 * Main.onInitialize again and registers the template pool named by STRUCTURE's start_pool. decode
 * completes the JSON with size fields and returns the DataResult, so tests can check failures.
 * context builds a generation context from a block column described as text, a biome source, a
 * random state, seed 42, chunk (3, -2) and a biome check against the given set.
 */
package com.calvovel.awesomedungeonnether;

import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.CheckerboardColumnBiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AwsStructureTest {
    private static final Path CONFIG = Path.of("config/awesomedungeonnether.properties");
    /**
     * The JSON is left open with a trailing comma, so decode appends the size fields and the
     * closing brace. Its unique_identifier ties it to the nth_absi_palace settings, including
     * their enabled flag.
     */
    private static final String STRUCTURE = "{\"biomes\": \"minecraft:nether_wastes\", \"step\": \"surface_structures\", \"spawn_overrides\": {}, "
            + "\"start_pool\": \"awesomedungeonnether:test/start_pool\", \"unique_identifier\": \"awesomedungeonnether:nth_absi_palace/start_pool\", "
            + "\"start_height\": {\"absolute\": 0}, ";
    /**
     * HolderSet.contains compares biome values with ==, so only holders of this same Biome object
     * count as nether wastes; any other new Biome() fails the check.
     */
    private static final Holder<Biome> WASTES = Holder.direct(new Biome());

    @BeforeEach
    void start() throws IOException {
        Files.deleteIfExists(CONFIG);
        new Main().onInitialize();
        // The structure's start_pool names this pool, so it is registered before any test decodes
        // a structure.
        Registry.register(Registry.of(Registries.TEMPLATE_POOL), ResourceLocation.fromNamespaceAndPath("awesomedungeonnether", "test/start_pool"),
                new StructureTemplatePool(List.of(ResourceLocation.fromNamespaceAndPath("awesomedungeonnether", "test/start"))));
    }

    static DataResult<AwsStructure.AwesomeDungeonStructure> decode(String sizes) {
        return AwsStructure.AWS_STRUCTURE_TYPE.codec().decode(JsonParser.parseString(STRUCTURE + sizes + "}").getAsJsonObject());
    }

    /**
     * Chunk (3, -2) covers blocks x 48 to 63 and z -32 to -17. The expected start (56, 20, -24)
     * lies 8 blocks into the chunk on each axis.
     */
    static Structure.GenerationContext context(String column, BiomeSource biomes, HolderSet<Biome> valid) {
        return new Structure.GenerationContext(new ChunkGenerator(net.minecraft.server.Main.column(column)), biomes,
                new RandomState(new Climate.Sampler()), 42L, new ChunkPos(3, -2), new LevelHeightAccessor() {}, valid::contains);
    }

    static BiomeSource only(Holder<Biome> biome) {
        // Gives the same biome at every position, whatever the sampler.
        return new BiomeSource() {
            @Override
            public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
                return biome;
            }
        };
    }

    @Test
    void startsOnAFloorOfTheColumnBelowTheScanBound() {
        Structure structure = decode("\"size\": 1, \"max_distance_from_center\": 10").getOrThrow();
        // Lava at 5 is no floor, netherrack at 19 is, and at 71 lies above the bound: the top block is 120, the bound 121 - 50.
        String column = "netherrack*5,lava*1,air*4,netherrack*10,air*5,netherrack*47,air*10,netherrack*39";
        // Twenty calls check that the start does not change from one call to the next.
        for (int pick = 0; pick < 20; pick++) {
            BlockPos start = structure.findGenerationPoint(context(column, only(WASTES), HolderSet.direct(WASTES))).orElseThrow().position();
            // y 20 is the block just above the netherrack that tops out at 19.
            assertEquals(List.of(56, 20, -24), List.of(start.getX(), start.getY(), start.getZ()));
        }
        // A column of netherrack alone, with no air gap, gives no generation point.
        assertTrue(structure.findGenerationPoint(context("netherrack*100", only(WASTES), HolderSet.direct(WASTES))).isEmpty());
    }

    @Test
    void sizesOutOfRangeFailToDecode() {
        // Size 12 is rejected while 1 is accepted, and max_distance_from_center 11 is rejected
        // while 10 is accepted.
        assertThrows(IllegalStateException.class, () -> decode("\"size\": 12, \"max_distance_from_center\": 10").getOrThrow());
        assertThrows(IllegalStateException.class, () -> decode("\"size\": 1, \"max_distance_from_center\": 11").getOrThrow());
    }

    @Test
    void aStructureDisabledInTheConfigurationHasNoBiomes() throws IOException {
        assertTrue(decode("\"size\": 1, \"max_distance_from_center\": 10").getOrThrow().biomes().iterator().hasNext());
        Files.writeString(CONFIG, "nth_absi_palace.enabled=false\n");
        // Initialization runs again so the edited file is read before the next decode.
        new Main().onInitialize();
        assertFalse(decode("\"size\": 1, \"max_distance_from_center\": 10").getOrThrow().biomes().iterator().hasNext());
    }

    @Test
    void biomeRangeFailsOutsideTheSetUnlessTheSourceIsACheckerboard() {
        HolderSet<Biome> valid = HolderSet.direct(WASTES);
        // The source's biome is a different object from WASTES, so the range check fails.
        assertFalse(AwesomeStructure.isValidStructureBiome(context("netherrack*1", only(Holder.direct(new Biome())), valid), 1));
        BiomeSource checkerboard = new CheckerboardColumnBiomeSource(HolderSet.direct(Holder.direct(new Biome())), 0);
        // The checkerboard's biome is also outside the valid set, yet the check passes for this
        // kind of source.
        assertTrue(AwesomeStructure.isValidStructureBiome(context("netherrack*1", checkerboard, valid), 1));
    }

    @Test
    void fluidOnTopIsNoEmptyFluidState() {
        BlockPos position = new BlockPos(56, 0, -24);
        // Lava on top at y 10 counts as fluid. The biome set is empty because only the column
        // matters to this check.
        assertFalse(AwesomeStructure.isEmptyFluidState(context("netherrack*10,lava*1", only(WASTES), HolderSet.direct()), position, Heightmap.Types.WORLD_SURFACE_WG));
        assertTrue(AwesomeStructure.isEmptyFluidState(context("netherrack*10,stone*1", only(WASTES), HolderSet.direct()), position, Heightmap.Types.WORLD_SURFACE_WG));
    }
}
