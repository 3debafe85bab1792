/* Stand-in for Minecraft's BlockState (not served by any registry here): a block by name; `air` is air, `lava` a fluid, any other name solid. */
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.FluidState;

public record BlockState(String name) {
    public static final BlockState AIR = new BlockState("air");

    public boolean isAir() {
        return name.equals("air");
    }

    public FluidState getFluidState() {
        return new FluidState(name.equals("lava") ? name : "");
    }
}
