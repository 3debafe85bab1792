/*
 * Defines a jigsaw structure feature that starts only in chunks whose corner column holds a ground
 * block with air directly above it, below a height cutoff. The generator lambda passed to the
 * superclass first runs canGenerate, which scans that column. Only when spots are found does it
 * call createPiecesGenerator, which scans the column again. That method then picks one spot with a
 * chunk-seeded Random and hands it to JigsawPlacement.m_197210_. The template pool is looked up
 * from the path given to the constructor, so each instance builds from its own pool.
 */
package com.calvovel.awesomedungeonnether;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.feature.structures.JigsawPlacement;
import net.minecraft.world.level.levelgen.feature.structures.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.PostPlacementProcessor;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;

import org.jetbrains.annotations.NotNull;

public class SimpleNetherStructure extends StructureFeature<JigsawConfiguration> {

    public SimpleNetherStructure(String pathPool)
    {
        // An empty Optional stops the structure in this chunk, and it also keeps
        // createPiecesGenerator from being reached with no candidates. A pathPool of "a" resolves
        // the pool awesomedungeonnether:a/start_pool.
        super(JigsawConfiguration.f_67756_, (context) ->
        {
            if (!canGenerate(context)) {
                return Optional.empty();
            }
            return createPiecesGenerator(context, pathPool + "/start_pool");
        }, PostPlacementProcessor.f_192427_);
    }

    @NotNull
    public GenerationStep.Decoration m_67095_()
    {
        // Places these structures in the SURFACE_STRUCTURES decoration step.
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }

    private static boolean canGenerate(PieceGeneratorSupplier.Context<JigsawConfiguration> ctx)
    {
        return !getPotentialPosition(ctx.f_197352_(), ctx.f_197355_(), ctx.f_197357_()).isEmpty();
    }

    // Collects positions in the column where a solid, non-fluid block has air directly above it.
    private static List<BlockPos.MutableBlockPos> getPotentialPosition(ChunkGenerator chunkGenerator, ChunkPos chunkPos, LevelHeightAccessor heightLimitView)
    {
        // The chunk's minimum-x, minimum-z corner: chunk (2, -1) gives (32, 0, -16).
        BlockPos cornerOfChunk = new BlockPos(chunkPos.f_45578_ * 16, 0, chunkPos.f_45579_ * 16);

        // The scan ceiling is the OCEAN_FLOOR_WG height at the corner minus 50. A height of 80
        // gives 30 steps, and a height of 50 or less gives no steps and an empty list, so the
        // chunk is skipped. Only this one column is sampled, and the scan always starts at y 0.
        int landHeight = chunkGenerator.m_156179_(cornerOfChunk.m_123341_(), cornerOfChunk.m_123343_(), Heightmap.Types.OCEAN_FLOOR_WG, heightLimitView) - 50;
        BlockPos.MutableBlockPos bpm = new BlockPos.MutableBlockPos(cornerOfChunk.m_123341_(),0, cornerOfChunk.m_123343_());
        NoiseColumn columnOfBlocks = chunkGenerator.m_141914_(cornerOfChunk.m_123341_(), cornerOfChunk.m_123343_(), heightLimitView);




        List<BlockPos.MutableBlockPos> data = new ArrayList<>();
        int i = 0;
        while (i < landHeight)
        {
            BlockState beforeMoveState = columnOfBlocks.m_183556_(bpm.m_123342_());
            boolean beforeMoveIsGround = !beforeMoveState.m_60795_() && beforeMoveState.m_60819_().m_76178_();

            // Moving up after reading the lower block makes each step test the pair (y, y+1). The
            // position kept is the upper, air one, so a step at y 4 records y 5.
            bpm.m_122173_(Direction.UP);

            if (beforeMoveIsGround && columnOfBlocks.m_183556_(bpm.m_123342_()).m_60795_())
            {
                data.add(bpm.m_122032_());
            }

            i++;
        }
        return data;
    }

    public static Optional<PieceGenerator<JigsawConfiguration>> createPiecesGenerator(PieceGeneratorSupplier.Context<JigsawConfiguration> ctx, String pathPool)
    {
        List<BlockPos.MutableBlockPos> data = getPotentialPosition(ctx.f_197352_(), ctx.f_197355_(), ctx.f_197357_());
        // Seeded from the world seed and the chunk, so a chunk picks the same candidate each time.
        Random rand = new Random(ctx.f_197354_() + ctx.f_197355_().f_45578_ * 341873128712L + ctx.f_197355_().f_45579_ * 132897987541L);

        // The pool is fetched by id from the context's registry access only when the supplier is
        // called. This configuration, with depth 10, replaces the one the feature was registered
        // with.
        JigsawConfiguration cfg = new JigsawConfiguration(()->(StructureTemplatePool) ctx.f_197360_().m_175512_(Registry.f_122884_).m_7745_(new ResourceLocation("awesomedungeonnether", pathPool)),10);

        PieceGeneratorSupplier.Context<JigsawConfiguration> generator = new PieceGeneratorSupplier.Context<>(ctx.f_197352_(), ctx.f_197353_(), ctx.f_197354_(), ctx.f_197355_(), cfg, ctx.f_197357_(), ctx.f_197358_(), ctx.f_197359_(), ctx.f_197360_());

        // rand.nextInt(data.size()) throws when data is empty, so a caller must check canGenerate
        // first, as the constructor's lambda does.
        return JigsawPlacement.m_197210_(generator, PoolElementStructurePiece::new, data.get(rand.nextInt(data.size())), false, false);
    }
}
