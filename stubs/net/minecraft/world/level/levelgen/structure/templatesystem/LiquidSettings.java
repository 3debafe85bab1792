/* Stand-in for Minecraft's LiquidSettings (not served by any registry here): whether placed blocks take in the liquid around them. */
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

import net.minecraft.util.ExtraCodecs;

public enum LiquidSettings {
    IGNORE_WATERLOGGING,
    APPLY_WATERLOGGING;

    public static final Codec<LiquidSettings> CODEC = ExtraCodecs.fromEnum(values());
}
