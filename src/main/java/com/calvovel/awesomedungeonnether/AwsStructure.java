/*
 * Registers the mod's structure type and defines the structure that uses it. A structure can
 * generate only if a scan of the column at the chunk center finds at least one floor. Its start is
 * then one of those floors, picked at random. canGenerate and getInitialStartPosition each run the
 * same scan, and the pick needs that scan to return a non-empty list.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.LibraryFerret;
import com.calvovel.libraryferret.worldgen.structures.AwesomeStructure;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3785;
import net.minecraft.class_4966;
import net.minecraft.class_5434;
import net.minecraft.class_6122;
import net.minecraft.class_6880;
import net.minecraft.class_7151;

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
    class_7151<AwesomeDungeonStructure> AWS_STRUCTURE_TYPE =
            LibraryFerret.registerStructureType(class_2960.method_60655(Main.MOD_ID, "awesome_nether_structure"), () -> AwesomeDungeonStructure.CODEC);

    /**
     *  Structure type of this mod; it starts on a free floor found in the column at the center of the chunk.<br>
     */
    final class AwesomeDungeonStructure extends AwesomeStructure {

        // A structure is only generated when it is enabled in the configuration of its start pool.
        public static final MapCodec<AwesomeDungeonStructure> CODEC = getDefaultCodec(10, 10, (uniqueIdentifierStartPool) -> AwsConfig.get(uniqueIdentifierStartPool).isEnabled(), AwesomeDungeonStructure::new);

        public AwesomeDungeonStructure(class_3195.class_7302 config, class_6880<class_3785> startPool, String id, Optional<class_2960> startJigsawName, int size, class_6122 startHeight, Optional<class_2902.class_2903> projectStartToHeightmap, class_5434.class_11600 maxDistanceFromCenter) {
            super(config, startPool, id, startJigsawName, size, startHeight, projectStartToHeightmap, maxDistanceFromCenter, class_5434.field_51911, class_5434.field_52235);
        }

        /**
         * Succeeds only when the scan finds at least one floor, which is the same condition
         * getInitialStartPosition needs.
         */
        @Override
        protected boolean canGenerate(@NotNull class_3195.class_7149 context) {
            return !this.getPotentialPosition(context).isEmpty();
        }

        @NotNull
        private List<class_2338.class_2339> getPotentialPosition(@NotNull class_3195.class_7149 context) {
            List<class_2338.class_2339> data = new ArrayList<>();
            class_2338 centerOfChunk = context.comp_568().method_33943(0);
            class_4966 columnOfBlocks = context.comp_562().method_26261(centerOfChunk.method_10263(), centerOfChunk.method_10260(), context.comp_569(), context.comp_564());
            int landHeight = context.comp_562().method_18028(centerOfChunk.method_10263(), centerOfChunk.method_10260(), class_2902.class_2903.field_13194, context.comp_569(), context.comp_564());
            // The scan stops 50 blocks below the value found for landHeight. For example, a height
            // of 120 leaves 70, so floors at y 0 to 69 are tested and starts can fall at y 1 to
            // 70. A height of 50 or less leaves no steps and an empty list.
            landHeight -= 50;
            // Walks up the column and collects every position standing on a block with air above it.
            class_2338.class_2339 bpm = new class_2338.class_2339(centerOfChunk.method_10263(), 0, centerOfChunk.method_10260());
            for(int i = 0; i < landHeight; i++) {
                // The state is read before the cursor moves up, so it is the floor. The position
                // stored after moving is the block above it.
                class_2680 beforeMoveState = columnOfBlocks.method_32892(bpm.method_10264());
                bpm = bpm.method_10098(class_2350.field_11036);
                // Check if the floor is a non-air block without fluid, and the block above is air.
                if(!beforeMoveState.method_26215() && beforeMoveState.method_26227().method_15769() && columnOfBlocks.method_32892(bpm.method_10264()).method_26215()){
                    // The stored position comes from method_25503, so the list holds an object
                    // apart from the cursor, which keeps changing as the loop goes on.
                    data.add(bpm.method_25503());
                }
            }
            return data;
        }

        @Override
        protected class_2338 getInitialStartPosition(@NotNull class_3195.class_7149 context) {
            List<class_2338.class_2339> data = this.getPotentialPosition(context);
            // Random.nextInt throws on a size of zero, so this relies on the scan finding at least
            // one floor, the same check canGenerate makes.
            return data.get(new Random().nextInt(data.size()));
        }

        @Override @NotNull
        public class_7151<?> method_41618() {
            return AWS_STRUCTURE_TYPE;
        }
    }
}
