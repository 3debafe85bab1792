/*
 * Builds a configured structure feature for each of six structure features held in Main.
 * registerConfiguredStructures then files each one under an id in the awesomedungeonnether
 * namespace through Registry.m_122965_ on BuiltinRegistries.f_123862_. The fields are filled when
 * the class loads, so they already exist when registerConfiguredStructures reads them. Loading the
 * class calls get() on each Main field, so it must happen only after those calls can return their
 * features.
 */
package com.calvovel.awesomedungeonnether;

import net.minecraft.core.Registry;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.data.worldgen.PlainVillagePools;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;

public class ConfiguredStructures
{
    public static void registerConfiguredStructures()
    {
        // The registry keeps the path string given here, not the field name, so renaming a field
        // leaves the stored ids unchanged.
        Registry.m_122965_(BuiltinRegistries.f_123862_, new ResourceLocation("awesomedungeonnether", "configured_nth_absi_palace"), CFG_OBSI_PALACE);
        Registry.m_122965_(BuiltinRegistries.f_123862_, new ResourceLocation("awesomedungeonnether", "configured_nth_obsi_house"), CFG_OBSI_HOUSE);
        Registry.m_122965_(BuiltinRegistries.f_123862_, new ResourceLocation("awesomedungeonnether", "configured_nth_giant_crimson_tree"), CFG_CRIM_TREE);
        Registry.m_122965_(BuiltinRegistries.f_123862_, new ResourceLocation("awesomedungeonnether", "configured_nth_center_square"), CFG_SQUARE);
    	Registry.m_122965_(BuiltinRegistries.f_123862_, new ResourceLocation("awesomedungeonnether", "configured_nth_accum_quad"), CFG_ACCUM);
    	Registry.m_122965_(BuiltinRegistries.f_123862_, new ResourceLocation("awesomedungeonnether", "configured_nth_blaze_tower"), CFG_BLAZETOWER);

    }
    /**
     * Every configuration here uses the PlainVillagePools.f_127183_ supplier and 0. For features
     * of class SimpleNetherStructure, the pieces generator replaces the configuration in its
     * context with its own, so these values do not choose the pool that gets built.
     */
    public static final ConfiguredStructureFeature<?, ?> CFG_OBSI_PALACE = Main.OBSI_PALACE.get().m_67065_(new JigsawConfiguration(() -> PlainVillagePools.f_127183_, 0));
    public static final ConfiguredStructureFeature<?, ?> CFG_OBSI_HOUSE = Main.OBSI_HOUSE.get().m_67065_(new JigsawConfiguration(() -> PlainVillagePools.f_127183_, 0));
    public static final ConfiguredStructureFeature<?, ?> CFG_CRIM_TREE = Main.CRIM_TREE.get().m_67065_(new JigsawConfiguration(() -> PlainVillagePools.f_127183_, 0));
    public static final ConfiguredStructureFeature<?, ?> CFG_SQUARE = Main.SQUARE.get().m_67065_(new JigsawConfiguration(() -> PlainVillagePools.f_127183_, 0));
    public static final ConfiguredStructureFeature<?, ?> CFG_ACCUM = Main.ACCUM.get().m_67065_(new JigsawConfiguration(() -> PlainVillagePools.f_127183_, 0));
    public static final ConfiguredStructureFeature<?, ?> CFG_BLAZETOWER = Main.BLAZETOWER.get().m_67065_(new JigsawConfiguration(() -> PlainVillagePools.f_127183_, 0));

}
