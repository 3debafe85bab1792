/* Stand-in for Minecraft's RandomSpreadStructurePlacement (not served by any registry here): the base of the mod's placement, which picks its chunks itself. */
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Optional;

import net.minecraft.core.Vec3i;

public abstract class RandomSpreadStructurePlacement extends StructurePlacement {
    public RandomSpreadStructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt,
                                          Optional<ExclusionZone> exclusionZone, int spacing, int separation, RandomSpreadType spreadType) {
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone);
    }
}
