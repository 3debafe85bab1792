/*
 * Builds and serves the per-structure settings of the mod. register fills STRUCTURES with six
 * default entries keyed by start pool id, then wraps their values in one Configuration stored in
 * INSTANCE. get looks an entry up by that same key. Each entry reaches back to INSTANCE through
 * getConfigurationManager, so register must run before any entry or get is used.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.conf.Configuration;
import com.calvovel.libraryferret.conf.Props;
import com.calvovel.libraryferret.worldgen.structures.AwesomeStructureConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the configuration of the structures of this mod.<br>
 */
public class AwsConfig {

    /**
     * Stays null until register runs. Entries read it only when asked, so it can be assigned after
     * they are built.
     */
    private static Configuration INSTANCE = null;
    private static final Map<String, AwsStructureConfiguration> STRUCTURES = new HashMap<>();

    /**
     * Creates the default configuration of every structure, keyed by its start pool, and the configuration file.
     */
    public static void register(){
        // Clearing first leaves the map with exactly the six entries below, even if register runs
        // more than once.
        STRUCTURES.clear();

        // The cast holds because createDefault is given the AwsStructureConfiguration constructor
        // to build the entry. Each key must match the uniqueIdentifier that placements and
        // structures later pass to get.
        STRUCTURES.put("awesomedungeonnether:nth_absi_palace/start_pool", (AwsStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_absi_palace", 50, 25, 19482856, AwsStructureConfiguration::new));
        STRUCTURES.put("awesomedungeonnether:nth_accum_quad/start_pool", (AwsStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_accum_quad", 50, 25, 28482856, AwsStructureConfiguration::new));
        STRUCTURES.put("awesomedungeonnether:nth_blaze_tower/start_pool", (AwsStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_blaze_tower", 50, 25, 37482856, AwsStructureConfiguration::new));
        STRUCTURES.put("awesomedungeonnether:nth_center_square/start_pool", (AwsStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_center_square", 50, 25, 46482856, AwsStructureConfiguration::new));
        STRUCTURES.put("awesomedungeonnether:nth_giant_crimson_tree/start_pool", (AwsStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_giant_crimson_tree", 50, 25, 55482856, AwsStructureConfiguration::new));
        STRUCTURES.put("awesomedungeonnether:nth_obsi_house/start_pool", (AwsStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_obsi_house", 50, 25, 64482856, AwsStructureConfiguration::new));

        // Built only after the map is full, because mapValuesToArray reads the entries from it.
        INSTANCE = new Configuration(Main.MOD_ID, AwesomeStructureConfiguration.mapValuesToArray(STRUCTURES));
    }

    /**
     * Get an already initialized configuration.
     * @param uniqueStructureGroupIdentifier unique name of the structure, its start pool.
     * @return a configuration holder.
     */
    public static @NotNull AwesomeStructureConfiguration get(String uniqueStructureGroupIdentifier) {
        return AwesomeStructureConfiguration.getConfigurationOrNullPointer(INSTANCE, STRUCTURES, uniqueStructureGroupIdentifier);
    }

    private static class AwsStructureConfiguration extends AwesomeStructureConfiguration {

        private AwsStructureConfiguration(Props enabled, Props separation, Props spacing, Props salt) {
            super(enabled, separation, spacing, salt);
        }

        @Override public Configuration getConfigurationManager() {
            return AwsConfig.INSTANCE;
        }
    }
}
