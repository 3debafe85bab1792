/* Stand-in for Minecraft's BuiltInRegistries (not served by any registry here): the registries that mods register their types in. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

public final class BuiltInRegistries {
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = new Registry<>();
    public static final Registry<StructurePlacementType<?>> STRUCTURE_PLACEMENT = new Registry<>();
}
