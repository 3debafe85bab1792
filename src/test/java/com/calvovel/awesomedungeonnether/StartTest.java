/*
 * Starts the server through net.minecraft.server.Main.main with arguments "42" and "25", and
 * captures what it prints. The first test checks the settings file it writes, the registered
 * placement and structure types, the six structures and sets, and a printed start for each
 * structure at y 65. The second test writes an edited file before starting. It then checks that a
 * disabled structure prints no start, that a spacing not above its separation fails with its
 * message and leaves five sets, and that an edited spacing of 60 is used.
 */
package com.calvovel.awesomedungeonnether;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StartTest {
    private static final Path CONFIG = Path.of("config/awesomedungeonnether.properties");
    /**
     * Six structures, each with four keys (enabled, separation, spacing and salt), give the 24
     * entries expected in the settings file.
     */
    private static final String[] STRUCTURES = {"nth_absi_palace", "nth_accum_quad", "nth_blaze_tower", "nth_center_square", "nth_giant_crimson_tree", "nth_obsi_house"};

    @BeforeEach
    void clean() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    static String start(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            net.minecraft.server.Main.main(args);
        } finally {
            // Restored in finally so later tests print to the real console even when main throws.
            System.setOut(out);
        }
        return printed.toString();
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(Main.MOD_ID, path);
    }

    @Test
    void theServerLoadsTheModAndItsDataAndPlacesEachStructureOnAFloor() throws Exception {
        String printed = start("42", "25");
        Properties config = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG)) {
            config.load(reader);
        }
        assertEquals(24, config.size());
        assertNotNull(BuiltInRegistries.STRUCTURE_PLACEMENT.get(id("random_spread")));
        assertNotNull(BuiltInRegistries.STRUCTURE_TYPE.get(id("awesome_nether_structure")));
        assertEquals(6, Registry.of(Registries.STRUCTURE).entrySet().size());
        assertEquals(6, Registry.of(Registries.STRUCTURE_SET).entrySet().size());
        // The column's one floor is netherrack at y 64.
        for (String structure : STRUCTURES) {
            // (?s) lets .* cross line breaks. The start y of 65 is one above the floor at y 64.
            assertTrue(printed.matches("(?s).*awesomedungeonnether:" + structure + " at chunk \\[\\d+, \\d+\\]: start \\d+ 65 \\d+\n.*"), structure + " in " + printed);
        }
    }

    @Test
    void anEditedConfigurationIsTheOneUsed() throws Exception {
        // The file was deleted, but its folder may not exist yet, and writeString needs the
        // folder.
        Files.createDirectories(CONFIG.getParent());
        // Keys left out here are filled in with their defaults. A blaze tower spacing of 25 fails,
        // so its separation must be at least 25.
        Files.writeString(CONFIG, "nth_absi_palace.enabled=false\nnth_accum_quad.spacing=60\nnth_blaze_tower.spacing=25\n");
        String printed = start("42", "25");
        assertFalse(printed.contains("nth_absi_palace at chunk [8, 23]: start"), printed);
        assertTrue(printed.contains("nth_absi_palace at chunk [8, 23]: no start"), printed);
        assertTrue(printed.contains("awesomedungeonnether:nth_blaze_tower failed: Spacing has to be larger than separation"), printed);
        // Only the blaze tower's set fails to decode, so five of the six sets are registered.
        assertEquals(5, Registry.of(Registries.STRUCTURE_SET).entrySet().size());
        AwsPlacement.AwesomeDungeonPlacement accumQuad = (AwsPlacement.AwesomeDungeonPlacement) Registry.of(Registries.STRUCTURE_SET).get(id("nth_accum_quad")).placement();
        // The value 60 comes from the edited file, not from the default.
        assertEquals(60, accumQuad.spacing());
    }
}
