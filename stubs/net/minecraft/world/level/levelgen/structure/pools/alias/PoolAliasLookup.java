/* Stand-in for Minecraft's PoolAliasLookup (not served by any registry here): the pool that stands for another; EMPTY keeps each. */
package net.minecraft.world.level.levelgen.structure.pools.alias;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface PoolAliasLookup {
    PoolAliasLookup EMPTY = pool -> pool;

    ResourceLocation lookup(ResourceLocation pool);
}
