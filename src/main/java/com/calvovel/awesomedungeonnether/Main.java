/*
 * Mod entry point: on initialize it builds the structure configuration first, then loads the
 * placement and structure interfaces, and loading them registers their types.
 */
package com.calvovel.awesomedungeonnether;

import net.fabricmc.api.ModInitializer;

/**
 * Entrypoint of the mod.<br>
 */
public class Main implements ModInitializer {

    public static final String MOD_ID = "awesomedungeonnether";

    @Override public void onInitialize() {
        // This initialize and register the config for properties of the world generation.
        AwsConfig.register();
        // Loads these classes so that the placement and structure types get registered.
        AwsPlacement.register();
        AwsStructure.register();
    }
}
