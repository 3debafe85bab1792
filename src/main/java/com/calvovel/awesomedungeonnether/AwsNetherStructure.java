/*
 * Jigsaw structure type that starts only at open spots inside one terrain column. For the column
 * at m_151394_(0), it scans upward from y 0 and collects each position that is air directly above
 * ground. canGenerate accepts the chunk only when that list is non-empty, and
 * getInitialStartPosition picks one entry at random. The CODEC gates generation on the enabled
 * flag in AwsNetherConfig.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.worldgen.structures.AwesomeStructure;
import com.mojang.serialization.Codec;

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
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.jetbrains.annotations.NotNull;

interface AwsNetherStructure {
    /**
     * The predicate receives the start pool's resource location and uses it as the key into
     * AwsNetherConfig.
     */
    Codec<AwesomeDungeonStructure> CODEC = AwesomeDungeonStructure.getDefaultCodec(
            1,
            2,
            (uniqueResourceLocationStartPool) -> AwsNetherConfig.get(uniqueResourceLocationStartPool).isEnabled(),
            AwesomeDungeonStructure::new);

    class AwesomeDungeonStructure extends AwesomeStructure {
        int BIOME_RANGE = 1;

        public AwesomeDungeonStructure(Structure.StructureSettings config, Holder<StructureTemplatePool> startPool, String id, Optional<ResourceLocation> startJigsawName, int size, HeightProvider startHeight, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
            super(config, startPool, id, startJigsawName, size, startHeight, projectStartToHeightmap, maxDistanceFromCenter);
        }

        private static List<BlockPos.MutableBlockPos> getPotentialPosition(Structure.GenerationContext ctx){
            BlockPos centerOfChunk =  ctx.f_226628_().m_151394_(0);
            // Upper bound of the scan is the WORLD_SURFACE_WG height at this column minus 50; if
            // that is zero or less, the loop never runs and the list is empty.
            int landHeight = ctx.f_226622_()
                    .m_223235_(centerOfChunk.m_123341_(), centerOfChunk.m_123343_(),
                    Heightmap.Types.WORLD_SURFACE_WG, ctx.f_226629_(), ctx.f_226624_())
                    - 50;

            BlockPos.MutableBlockPos bpm = new BlockPos.MutableBlockPos(centerOfChunk.m_123341_(), 0, centerOfChunk.m_123343_());
            NoiseColumn columnOfBlocks = ctx.f_226622_().m_214184_(
                    centerOfChunk.m_123341_(), centerOfChunk.m_123343_(), ctx.f_226629_(),
                    ctx.f_226624_());

            List<BlockPos.MutableBlockPos> data = new ArrayList<>();

            // Each pass compares y with y+1, so with a bound of 3 the pairs 0/1, 1/2 and 2/3 are
            // checked, and recorded positions have y from 1 up to the bound.
            for(int i = 0; i < landHeight; i++){
                BlockState beforeMoveState = columnOfBlocks.m_183556_(bpm.m_123342_());
                // A block counts as ground when m_60795_ is false and its fluid state's m_76178_
                // is true; the same m_60795_ test on the block above serves as the air check.
                boolean beforeMoveIsGround = !beforeMoveState.m_60795_() && beforeMoveState.m_60819_().m_76178_();
                bpm.m_122173_(Direction.UP); //move up 1 block
                //if in air && below was ground
                if(beforeMoveIsGround && columnOfBlocks.m_183556_(bpm.m_123342_()).m_60795_())
                    data.add(bpm.m_122032_());
            }

            return data;
        }

        protected boolean canGenerate(Structure.GenerationContext ctx) {
            return !getPotentialPosition(ctx).isEmpty();
        }

       @Override
        protected BlockPos getInitialStartPosition(Structure.GenerationContext ctx) {
            List<BlockPos.MutableBlockPos> data = getPotentialPosition(ctx);
            // Recomputes the list rather than reusing canGenerate's result; nextInt throws for a
            // bound of zero, so this needs a non-empty list. The context's random is seeded from
            // the world seed and the chunk.
            return data.get(ctx.f_226626_().m_188503_(data.size()));
        }

        @Override @NotNull
        public StructureType<?> m_213658_() {
            return Main.AWS_STRUCTURE_TYPE.get();
        }

    }

}
