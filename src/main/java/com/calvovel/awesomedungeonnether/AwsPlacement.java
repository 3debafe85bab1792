/*
 * Registers the mod's placement type and defines the placement it produces: a random spread whose
 * spacing, separation and salt are read from AwsConfig. Calling register forces the interface to
 * initialize, which runs the registration in AWS_PLACEMENT_TYPE. The placement then reports that
 * type back, which ties it to its codec.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.LibraryFerret;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

/**
 *  This class is used to register a new structure placement type that is used by this world generation.<br>
 */
public interface AwsPlacement {

    /**
     * Used by {@link net.fabricmc.api.ModInitializer} to initialize the required class, if needed.
     */
    static void register() {}

    /**
     * The codec is handed over through a supplier, so AwesomeDungeonPlacement.CODEC is read only
     * when the supplier is called, not while this field is being initialized.
     */
    StructurePlacementType<AwesomeDungeonPlacement> AWS_PLACEMENT_TYPE =
            LibraryFerret.registerPlacementType(ResourceLocation.fromNamespaceAndPath(Main.MOD_ID, "random_spread"), () -> AwesomeDungeonPlacement.CODEC);

    /**
     * Random spread placement whose spacing, separation and salt can be taken from {@link AwsConfig}.<br>
     */
    final class AwesomeDungeonPlacement extends AwesomePlacementRndSpread {
        public final static MapCodec<AwesomeDungeonPlacement> CODEC = createCodec(AwesomeDungeonPlacement::new);

        public AwesomeDungeonPlacement(int spacing, int separation, RandomSpreadType spreadType, int salt, Vec3i locateOffset, String uniqueIdentifier, boolean useValueFromConfiguration, Optional<AwesomePlacementRndSpread.SuperExclusionZone> superExclusion) {
            super(spacing, separation, spreadType, salt, locateOffset, uniqueIdentifier, useValueFromConfiguration, superExclusion);
        }

        /**
         * Each bind method looks the entry up again on every call, keyed by uniqueIdentifier. That
         * identifier must equal one of the start pool keys put in by AwsConfig.register.
         */
        @Override
        public int bindSpacingFromConfiguration() { return AwsConfig.get(this.uniqueIdentifier).getSpacing(); }

        @Override
        public int bindSeparationFromConfiguration() { return AwsConfig.get(this.uniqueIdentifier).getSeparation(); }

        @Override
        public int bindSaltFromConfiguration() { return AwsConfig.get(this.uniqueIdentifier).getSalt(); }

        @Override
        public StructurePlacementType<?> type() { return AWS_PLACEMENT_TYPE; }
    }
}
