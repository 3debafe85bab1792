/* Stand-in for Minecraft's StructurePlacementType (not served by any registry here): a kind of structure placement, known by its codec. */
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.MapCodec;

@FunctionalInterface
public interface StructurePlacementType<P extends StructurePlacement> {
    MapCodec<P> codec();
}
