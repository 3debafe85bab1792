/* Stand-in for Minecraft's Heightmap (not served by any registry here): the kinds of heightmap, each with the blocks it counts. */
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.isAir()),
        OCEAN_FLOOR_WG(state -> !state.isAir() && state.getFluidState().isEmpty());

        public static final Codec<Types> CODEC = ExtraCodecs.fromEnum(values());
        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
