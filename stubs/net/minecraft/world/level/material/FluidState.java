/* Stand-in for Minecraft's FluidState (not served by any registry here): the fluid of a block, empty for none. */
package net.minecraft.world.level.material;

public record FluidState(String fluid) {
    public boolean isEmpty() {
        return fluid.isEmpty();
    }
}
