/*
 * Exposes a setter that Mixin applies to class_5311, letting other code replace its "structures"
 * map.
 */
package com.calvovel.awesomedungeonnether.mixins;

import java.util.Map;

import net.minecraft.class_3195;
import net.minecraft.class_5311;
import net.minecraft.class_5314;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5311.class)
public interface StructuresConfigAccessor {
    /**
     * The string must name the target field exactly, or Mixin fails when applying the accessor.
     */
    @Accessor("structures")
    void setStructures(Map<class_3195<?>, class_5314> structures);
}
