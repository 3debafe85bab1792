/*
 * Replacement for the maker's library (not served by any registry here): its logger and the
 * registration of structure placement types and structure types in the host's registries.
 */
package com.calvovel.libraryferret;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;
import java.util.logging.Logger;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

public final class LibraryFerret {
    public static final Logger LOGGER = Logger.getLogger("libraryferret");

    /** The codec is read only when the type is asked for it. */
    public static <P extends StructurePlacement> StructurePlacementType<P> registerPlacementType(ResourceLocation id, Supplier<MapCodec<P>> codec) {
        StructurePlacementType<P> type = codec::get;
        return Registry.register(BuiltInRegistries.STRUCTURE_PLACEMENT, id, type);
    }

    /** The codec is read only when the type is asked for it. */
    public static <S extends Structure> StructureType<S> registerStructureType(ResourceLocation id, Supplier<MapCodec<S>> codec) {
        StructureType<S> type = codec::get;
        return Registry.register(BuiltInRegistries.STRUCTURE_TYPE, id, type);
    }
}
