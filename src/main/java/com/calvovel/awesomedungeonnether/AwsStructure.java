/*
 * Registers the mod's structure type and defines the structure that uses it. A structure can
 * generate only if a scan of the column at the chunk center finds at least one floor. Its start is
 * then one of those floors, picked at random. canGenerate and getInitialStartPosition each run the
 * same scan, and the pick needs that scan to return a non-empty list.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.LibraryFerret;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

import org.jetbrains.annotations.NotNull;

/**
 *  This class is used to register a new structure type that is used by this world generation.<br>
 */
public interface AwsStructure {

    int BIOME_RANGE = 1;

    /**
     * Used by {@link net.fabricmc.api.ModInitializer} to initialize the required class, if needed.
     */
    static void register() {}

    /**
     * As with the placement type, this registration runs when register forces the interface to
     * initialize.
     */
    StructureType<AwesomeDungeonStructure> AWS_STRUCTURE_TYPE =
            LibraryFerret.registerStructureType(ResourceLocation.fromNamespaceAndPath(Main.MOD_ID, "awesome_nether_structure"), () -> AwesomeDungeonStructure.CODEC);

    /**
     *  Structure type of this mod; it starts on a free floor found in the column at the center of the chunk.<br>
     */
    final class AwesomeDungeonStructure extends AwesomeStructure {

        // A structure is only generated when it is enabled in the configuration of its start pool.
        public static final MapCodec<AwesomeDungeonStructure> CODEC = getDefaultCodec(10, 10, (uniqueIdentifierStartPool) -> AwsConfig.get(uniqueIdentifierStartPool).isEnabled(), AwesomeDungeonStructure::new);

        public AwesomeDungeonStructure(Structure.StructureSettings config, Holder<StructureTemplatePool> startPool, String id, Optional<ResourceLocation> startJigsawName, int size, HeightProvider startHeight, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter, DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
            super(config, startPool, id, startJigsawName, size, startHeight, projectStartToHeightmap, maxDistanceFromCenter, dimensionPadding, liquidSettings);
        }

        /**
         * Succeeds only when the scan finds at least one floor, which is the same condition
         * getInitialStartPosition needs.
         */
        @Override
        protected boolean canGenerate(@NotNull Structure.GenerationContext context) {
            return !this.getPotentialPosition(context).isEmpty();
        }

        @NotNull
        private List<BlockPos.MutableBlockPos> getPotentialPosition(@NotNull Structure.GenerationContext context) {
            List<BlockPos.MutableBlockPos> data = new ArrayList<>();
            BlockPos centerOfChunk = context.chunkPos().getMiddleBlockPosition(0);
            NoiseColumn columnOfBlocks = context.chunkGenerator().getBaseColumn(centerOfChunk.getX(), centerOfChunk.getZ(), context.heightAccessor(), context.randomState());
            int landHeight = context.chunkGenerator().getFirstFreeHeight(centerOfChunk.getX(), centerOfChunk.getZ(), Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
            // The scan stops 50 blocks below the value found for landHeight. For example, a height
            // of 120 leaves 70, so floors at y 0 to 69 are tested and starts can fall at y 1 to
            // 70. A height of 50 or less leaves no steps and an empty list.
            landHeight -= 50;
            // Walks up the column and collects every position standing on a block with air above it.
            BlockPos.MutableBlockPos bpm = new BlockPos.MutableBlockPos(centerOfChunk.getX(), 0, centerOfChunk.getZ());
            for(int i = 0; i < landHeight; i++) {
                // The state is read before the cursor moves up, so it is the floor. The position
                // stored after moving is the block above it.
                BlockState beforeMoveState = columnOfBlocks.getBlock(bpm.getY());
                bpm = bpm.move(Direction.UP);
                // Check if the floor is a non-air block without fluid, and the block above is air.
                if(!beforeMoveState.isAir() && beforeMoveState.getFluidState().isEmpty() && columnOfBlocks.getBlock(bpm.getY()).isAir()){
                    // The stored position comes from mutable, so the list holds an object
                    // apart from the cursor, which keeps changing as the loop goes on.
                    data.add(bpm.mutable());
                }
            }
            return data;
        }

        @Override
        protected BlockPos getInitialStartPosition(@NotNull Structure.GenerationContext context) {
            List<BlockPos.MutableBlockPos> data = this.getPotentialPosition(context);
            // The context's random is seeded from the world seed and the chunk. nextInt throws on a
            // size of zero, so this relies on the scan finding at least one floor, the same check
            // canGenerate makes.
            return data.get(context.random().nextInt(data.size()));
        }

        @Override @NotNull
        public StructureType<?> type() {
            return AWS_STRUCTURE_TYPE;
        }
    }
}
