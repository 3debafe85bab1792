/*
 * Structure placement that spreads structures by spacing, separation and salt, and can read those
 * three values from the AwsNetherConfig entry keyed by its uniqueIdentifier. Main registers its
 * CODEC as a placement type, and m_203443_ returns that registered type.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.worldgen.structures.AwesomePlacementRndSpread;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

import org.jetbrains.annotations.NotNull;

final class AwsNetherPlacement extends AwesomePlacementRndSpread {
    public static final Codec<AwsNetherPlacement> CODEC;

    static {
        // createCodec builds instances through the eight-argument constructor below, so the
        // constructor's parameter order must stay in step with the codec.
        CODEC = createCodec(AwsNetherPlacement::new);
    }


    public AwsNetherPlacement(int spacing, int separation, RandomSpreadType spreadType, int salt, Vec3i locateOffset, String uniqueIdentifier, boolean useValueFromConfiguration, Optional<SuperExclusionZone> superExclusion) {
        super(spacing, separation, spreadType, salt, locateOffset, uniqueIdentifier, useValueFromConfiguration, superExclusion);
    }

    @Override
    public int bindSpacingFromConfiguration() {
        // Looks up the config entry by this placement's id on every call; spacing, separation and
        // salt all read that same entry.
        return AwsNetherConfig.get(this.uniqueIdentifier).getSpacing();
    }

    @Override
    public int bindSeparationFromConfiguration() {
        return AwsNetherConfig.get(this.uniqueIdentifier).getSeparation();
    }

    @Override
    public int bindSaltFromConfiguration() {
        return AwsNetherConfig.get(this.uniqueIdentifier).getSalt();
    }

    @Override
    public @NotNull StructurePlacementType<?> m_203443_() {
        return Main.AWS_PLACEMENT_TYPE.get();
    }
}
