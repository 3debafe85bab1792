/*
 * Builds and holds the nether structure settings for this mod. register fills a static map with
 * six structure configurations, keyed by their start-pool identifiers, then wraps their values in
 * a single Configuration stored in INSTANCE. get looks entries up through a library helper, and
 * each entry reports INSTANCE as its manager. INSTANCE stays null until register runs, so register
 * must come first.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.conf.Configuration;
import com.calvovel.libraryferret.conf.Props;
import com.calvovel.libraryferret.worldgen.structures.AwesomeStructureConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AwsNetherConfig {

  private static Configuration INSTANCE = null;
  private static final Map<String, AwsNetherStructureConfiguration> STRUCTURES = new HashMap<>();

  public static void register() {
    // Clearing first lets a repeated register rebuild the map from scratch, so only these six
    // entries reach the Configuration.
    STRUCTURES.clear();

    // Every entry passes the same 50 and 25 and differs only in its name and last number.
    STRUCTURES.put("awesomedungeonnether:nth_absi_palace/start_pool",
        (AwsNetherStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_absi_palace", 50, 25, 19482856, AwsNetherStructureConfiguration::new));
    STRUCTURES.put("awesomedungeonnether:nth_accum_quad/start_pool",
        (AwsNetherStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_accum_quad", 50, 25, 28482856, AwsNetherStructureConfiguration::new));
    STRUCTURES.put("awesomedungeonnether:nth_blaze_tower/start_pool",
        (AwsNetherStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_blaze_tower", 50, 25, 37482856, AwsNetherStructureConfiguration::new));
    STRUCTURES.put("awesomedungeonnether:nth_center_square/start_pool",
        (AwsNetherStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_center_square", 50, 25, 46482856, AwsNetherStructureConfiguration::new));
    STRUCTURES.put("awesomedungeonnether:nth_giant_crimson_tree/start_pool",
        (AwsNetherStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_giant_crimson_tree", 50, 25, 55482856, AwsNetherStructureConfiguration::new));
    STRUCTURES.put("awesomedungeonnether:nth_obsi_house/start_pool",
        (AwsNetherStructureConfiguration) AwesomeStructureConfiguration.createDefault("nth_obsi_house", 50, 25, 64482856, AwsNetherStructureConfiguration::new));
    // Built only after all puts, so the Configuration receives every entry; HashMap gives the
    // values in no defined order.
    INSTANCE = new Configuration(Main.MOD_ID, AwsNetherStructureConfiguration.mapValuesToArray(STRUCTURES));

  }

  public static @NotNull AwesomeStructureConfiguration get(String uniqueStructureGroupIdentifier) {
    return AwesomeStructureConfiguration.getConfigurationOrNullPointer(INSTANCE, STRUCTURES, uniqueStructureGroupIdentifier);
  }

  private static class AwsNetherStructureConfiguration extends AwesomeStructureConfiguration {
    private AwsNetherStructureConfiguration(Props enabled, Props separation, Props spacing, Props salt) {
      super(enabled, separation, spacing, salt);
    }

    /**
     * All entries return the one shared outer INSTANCE, so each sees the manager from the latest
     * register.
     */
    @Override
    public Configuration getConfigurationManager() {
      return INSTANCE;
    }
  }
}
