/*
 * Tests the mod's placement codec and how it picks structure chunks. Before each test the settings
 * file is deleted and Main.onInitialize runs again, so every test starts from the default
 * configuration. decode wraps field text in braces and decodes it with AWS_PLACEMENT_TYPE's codec,
 * and getOrThrow turns a decode error into an IllegalStateException. structureChunks asks
 * isStructureChunk about every chunk of one region through a shared state seeded 42, so its result
 * can be checked against getStartChunk for the same seed. The tests cover one start per region,
 * the spacing check, configured values replacing those in the JSON, and the exclusion zone around
 * another structure set.
 */
package com.calvovel.awesomedungeonnether;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AwsPlacementTest {
    /**
     * Its seed 42 is the one the tests pass to getStartChunk, so the chunks found through this
     * state can be compared with getStartChunk's result.
     */
    private static final ChunkGeneratorStructureState STATE = new ChunkGeneratorStructureState(42L);
    /**
     * Field text with a trailing comma, spliced in before later fields; the tests show that
     * use_value_from_config_file needs this identifier, whose nth_absi_palace entry supplies the
     * configured values.
     */
    private static final String ABSI_PALACE = "\"unique_identifier\": \"awesomedungeonnether:nth_absi_palace/start_pool\", ";

    @BeforeEach
    void start() throws IOException {
        // A file left by another test, such as one with a structure disabled, would otherwise be
        // read by the initialization below.
        Files.deleteIfExists(Path.of("config/awesomedungeonnether.properties"));
        new Main().onInitialize();
    }

    static AwsPlacement.AwesomeDungeonPlacement decode(String fields) {
        // The closing brace is added here, so callers pass bare fields; a codec error becomes an
        // IllegalStateException that carries the message.
        return AwsPlacement.AWS_PLACEMENT_TYPE.codec().decode(JsonParser.parseString("{" + fields + "}").getAsJsonObject()).getOrThrow();
    }

    /** The chunks of the region from (baseX, baseZ) that the placement takes. */
    static List<String> structureChunks(AwsPlacement.AwesomeDungeonPlacement placement, int baseX, int baseZ, int spacing) {
        List<String> chunks = new ArrayList<>();
        // Covers spacing × spacing chunks from the base, with the upper bounds excluded: 24 × 24 =
        // 576 calls for a 24-chunk region. Each hit is kept as its string, so the lists compare by
        // value.
        for (int x = baseX; x < baseX + spacing; x++) {
            for (int z = baseZ; z < baseZ + spacing; z++) {
                if (placement.isStructureChunk(STATE, x, z)) chunks.add(new ChunkPos(x, z).toString());
            }
        }
        return chunks;
    }

    @Test
    void takesTheOneChunkOfTheRegionThatGetStartChunkNames() {
        AwsPlacement.AwesomeDungeonPlacement placement = decode("\"spacing\": 24, \"separation\": 8, \"salt\": 7");
        // x 50 lies in region 2 (base 48), z -1 in region -1 (base -24); offsets stay below spacing - separation.
        ChunkPos start = placement.getStartChunk(42L, 50, -1);
        // With spacing 24 and separation 8 the start must fall within 24 - 8 = 16 chunks of the
        // base: x from 48 up to 64, and z from -24 up to -8.
        assertTrue(start.x >= 48 && start.x < 64 && start.z >= -24 && start.z < -8, start.toString());
        // Exactly one chunk in the whole region qualifies, and it is the start that getStartChunk
        // reported.
        assertEquals(List.of(start.toString()), structureChunks(placement, 48, -24, 24));
    }

    @Test
    void spacingMustBeLargerThanSeparation() {
        // Equal values are rejected, so spacing must be strictly larger than separation.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> decode("\"spacing\": 8, \"separation\": 8, \"salt\": 7"));
        assertEquals("Spacing has to be larger than separation", error.getMessage());
    }

    @Test
    void configurationValuesReplaceTheFileValuesAndNeedAnIdentifier() {
        // Without unique_identifier the configured values cannot be looked up, and the decode
        // throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> decode("\"spacing\": 24, \"separation\": 8, \"salt\": 7, \"use_value_from_config_file\": true"));
        AwsPlacement.AwesomeDungeonPlacement placement = decode("\"spacing\": 24, \"separation\": 8, \"salt\": 7, " + ABSI_PALACE + "\"use_value_from_config_file\": true");
        // A plain placement built from the configured nth_absi_palace values (spacing 50,
        // separation 25, salt 19482856) gives the chunk expected for region (0, 0).
        String configured = decode("\"spacing\": 50, \"separation\": 25, \"salt\": 19482856").getStartChunk(42L, 0, 0).toString();
        // The placement decoded with 24, 8 and 7 picks that same single chunk in a 50 × 50 square,
        // so the configured values took the place of the JSON values.
        assertEquals(List.of(configured), structureChunks(placement, 0, 0, 50));
        // The file's values are not the ones placed with, so a zero range there does no harm.
        assertEquals(List.of(configured), structureChunks(decode("\"spacing\": 0, \"separation\": 0, \"salt\": 7, " + ABSI_PALACE + "\"use_value_from_config_file\": true"), 0, 0, 50));
    }

    @Test
    void superExclusionZoneRefusesAChunkNearAStructureOfTheOtherSet() {
        ResourceLocation other = ResourceLocation.fromNamespaceAndPath("awesomedungeonnether", "test_other");
        // With chunk_count 2, a candidate chunk is refused when a structure of the named other set
        // lies close enough to it.
        AwsPlacement.AwesomeDungeonPlacement placement = decode("\"spacing\": 24, \"separation\": 8, \"salt\": 7, "
                + "\"super_exclusion_zone\": {\"other_set\": \"awesomedungeonnether:test_other\", \"chunk_count\": 2}");
        ChunkPos start = placement.getStartChunk(42L, 50, -1);
        Registry<StructureSet> sets = Registry.of(Registries.STRUCTURE_SET);
        // Its only structure chunk near here is [0, 0].
        Registry.register(sets, other, new StructureSet(List.of(), decode("\"spacing\": 4096, \"separation\": 4095, \"salt\": 7")));
        // The start has x of at least 48, so it is far more than 2 chunks away from the other
        // set's structure at [0, 0], and it stays a structure chunk.
        assertTrue(placement.isStructureChunk(STATE, start.x, start.z));
        // The same spread as the placement: its structure chunk is the placement's own.
        Registry.register(sets, other, new StructureSet(List.of(), decode("\"spacing\": 24, \"separation\": 8, \"salt\": 7")));
        assertFalse(placement.isStructureChunk(STATE, start.x, start.z));
    }
}
