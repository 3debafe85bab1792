/*
 * Stand-in for Minecraft's JigsawPlacement (not served by any registry here): no pieces are
 * assembled; a pool with templates gives a stub at the start, moved up by the heightmap when one
 * is given.
 */
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public final class JigsawPlacement {
    /**
     * Of these arguments, this stub uses only the context, start pool, start position and
     * heightmap, unlike Minecraft, which uses them all to assemble and bound the pieces.
     */
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool,
                                                               Optional<ResourceLocation> startJigsawName, int maxDepth, BlockPos startPos,
                                                               boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
                                                               int maxDistanceFromCenter, PoolAliasLookup aliasLookup,
                                                               DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        if (startPool.value().templates().isEmpty()) return Optional.empty();
        int y = startPos.getY() + projectStartToHeightmap.map(type -> context.chunkGenerator().getFirstFreeHeight(
                startPos.getX(), startPos.getZ(), type, context.heightAccessor(), context.randomState())).orElse(0);
        return Optional.of(new Structure.GenerationStub(new BlockPos(startPos.getX(), y, startPos.getZ())));
    }
}
