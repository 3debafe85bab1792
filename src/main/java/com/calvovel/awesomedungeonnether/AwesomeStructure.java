/*
 * Defines a jigsaw-based structure whose per-structure enabled flag comes from configuration,
 * keyed by a unique identifier. The codec decodes jigsaw settings within caller-supplied size and
 * distance limits. When configuration reports the identifier as disabled, the codec swaps the
 * structure's biome set for an empty one. At generation, findGenerationPoint asks the subclass's
 * canGenerate first and only then runs jigsaw assembly from the chunk-centre start position. Two
 * static helpers, a biome check over surrounding chunks and a fluid check at ground level, are
 * offered for subclasses to use inside canGenerate.
 */
package com.calvovel.awesomedungeonnether;

import com.calvovel.libraryferret.LibraryFerret;
import com.mojang.datafixers.util.Function10;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.CheckerboardColumnBiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class AwesomeStructure extends Structure {

    /**
     * Jigsaw parameters kept as decoded and handed unchanged to JigsawPlacement.addPieces;
     * startHeight is exposed only through its getter.
     */
    private final String uniqueIdentifier;
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final HeightProvider startHeight;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;
    private final DimensionPadding dimensionPadding;
    private final LiquidSettings liquidSettings;

    public AwesomeStructure(StructureSettings config,
                            Holder<StructureTemplatePool> startPool,
                            String uniqueIdentifier,
                            Optional<ResourceLocation> startJigsawName,
                            int size,
                            HeightProvider startHeight,
                            Optional<Heightmap.Types> projectStartToHeightmap,
                            int maxDistanceFromCenter,
                            DimensionPadding dimensionPadding,
                            LiquidSettings liquidSettings) {

        super(config);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.size = size;
        this.startHeight = startHeight;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
        this.uniqueIdentifier = uniqueIdentifier;
        this.dimensionPadding = dimensionPadding;
        this.liquidSettings = liquidSettings;
    }

    /**
     * The caller's size bound is inclusive and widened by one, so passing 6 lets size run from 0
     * to 7, while max_distance_from_center is limited to 1 through the given maximum.
     */
    public static <T extends AwesomeStructure> MapCodec<T> getDefaultCodec(int size, int maxDistanceFromCenter, Function<String, Boolean> bindEnabledFromConfiguration,
                                                                           Function10<StructureSettings, Holder<StructureTemplatePool>, String, Optional<ResourceLocation>, Integer, HeightProvider, Optional<Heightmap.Types>, Integer, DimensionPadding, LiquidSettings, T>
                                                                                   structureCreator) {
        // The enabled lookup runs once per decode; a disabled identifier gets an empty biome set,
        // so the structure matches no biome, and that emptied set is what the built instance keeps
        // and later encodes.
        return RecordCodecBuilder.<T> mapCodec(
                i -> i.group(
                        Structure.settingsCodec(i),
                        StructureTemplatePool.CODEC.fieldOf("start_pool").forGetter(AwesomeStructure::startPool),
                        Codec.STRING.optionalFieldOf("unique_identifier", "").forGetter(AwesomeStructure::uniqueIdentifier),
                        ResourceLocation.CODEC.optionalFieldOf("start_jigsaw_name").forGetter(AwesomeStructure::startJigsawName),
                        Codec.intRange(0, size + 1).fieldOf("size").forGetter(AwesomeStructure::size),
                        HeightProvider.CODEC.fieldOf("start_height").forGetter(AwesomeStructure::startHeight),
                        Heightmap.Types.CODEC.optionalFieldOf("project_start_to_heightmap").forGetter(AwesomeStructure::projectStartToHeightmap),
                        Codec.intRange(1, maxDistanceFromCenter).fieldOf("max_distance_from_center").forGetter(AwesomeStructure::maxDistanceFromCenter),
                        DimensionPadding.CODEC.optionalFieldOf("dimension_padding", JigsawStructure.DEFAULT_DIMENSION_PADDING).forGetter(AwesomeStructure::getDimensionPadding),
                        LiquidSettings.CODEC.optionalFieldOf("liquid_settings", JigsawStructure.DEFAULT_LIQUID_SETTINGS).forGetter(AwesomeStructure::getLiquidSettings)
                ).apply(i, (config, startPool, uniqueIdentifier, startJigsawName, poolSize, startHeight, projectStartToHeightmap, maxDistance, dimensionPadding, liquidSettings)
                        -> structureCreator.apply(new StructureSettings(bindEnabledFromConfiguration.apply(uniqueIdentifier) ? config.biomes() : onDisabledStructure(uniqueIdentifier), config.spawnOverrides(), config.step(), config.terrainAdaptation()), startPool, uniqueIdentifier, startJigsawName, poolSize, startHeight, projectStartToHeightmap, maxDistance, dimensionPadding, liquidSettings)
                )
        ).stable();
    }

    @Override
    public @NotNull Optional<GenerationStub> findGenerationPoint(@NotNull GenerationContext ctx) {
        // Subclass veto comes before any jigsaw work, so a rejected chunk costs no piece assembly.
        if (!canGenerate(ctx))
            return Optional.empty();

        // The false argument turns off the jigsaw expansion hack, and PoolAliasLookup.EMPTY means
        // pool references resolve without aliases.
        return JigsawPlacement.addPieces(
                ctx,
                startPool,
                startJigsawName,
                size,
                getInitialStartPosition(ctx),
                false,
                projectStartToHeightmap,
                maxDistanceFromCenter,
                PoolAliasLookup.EMPTY,
                dimensionPadding,
                liquidSettings
        );
    }

    /**
     * Overridable; the default is the chunk's middle block column at y 0, where chunk (2, 3) gives
     * x 40 and z 56.
     */
    protected BlockPos getInitialStartPosition(@NotNull GenerationContext ctx) {
        return ctx.chunkPos().getMiddleBlockPosition(0); }

    protected abstract boolean canGenerate(@NotNull GenerationContext ctx);
    /**
     * An empty direct set rather than null keeps the StructureSettings valid while matching no
     * biome.
     */
    private static HolderSet<Biome> onDisabledStructure(String uniqueIdentifier) {
        LibraryFerret.LOGGER.info("structure disabled: " + uniqueIdentifier);
        return HolderSet.direct();
    }

    /**
     * Checks a square of (2 * biomeRange + 1)² chunk columns and fails on the first biome outside
     * the structure's valid set; biomeRange 1 gives 9 samples, a negative range gives none and
     * passes, and checkerboard biome sources skip the check entirely.
     */
    public static boolean isValidStructureBiome(@NotNull GenerationContext ctx, int biomeRange) {
        if (!(ctx.biomeSource() instanceof CheckerboardColumnBiomeSource)) {
            ChunkPos chunkPos = ctx.chunkPos();
            for (int curChunkX = chunkPos.x - biomeRange; curChunkX <= chunkPos.x + biomeRange; curChunkX++) {
                for (int curChunkZ = chunkPos.z - biomeRange; curChunkZ <= chunkPos.z + biomeRange; curChunkZ++) {
                    // Shifting the chunk coordinates left by 2 turns them into quart coordinates
                    // (4 blocks per quart), so the sample lands on each chunk's corner column, and
                    // quart y 16 is block height 64.
                    Holder<Biome> biome = ctx.biomeSource().getNoiseBiome(curChunkX << 2, 0x10, curChunkZ << 2, ctx.randomState().sampler());
                    if (!ctx.validBiome().test(biome)) return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the generator's noise-only base column at the position and tests the topmost block
     * that the given heightmap type counts as occupied; returns true when that block holds no
     * fluid, so subclasses can use it to skip starts on water or lava.
     */
    public static boolean isEmptyFluidState(GenerationContext ctx, @NotNull BlockPos position, Heightmap.Types projectStartToHeightmap) {
        return ctx.chunkGenerator().getBaseColumn(
                        position.getX(), position.getZ(), ctx.heightAccessor(), ctx.randomState()
                ).getBlock(
                        // Real ground level
                        ctx.chunkGenerator().getFirstOccupiedHeight(
                                position.getX(), position.getZ(), projectStartToHeightmap, ctx.heightAccessor(), ctx.randomState()
                        )
                ).getFluidState().isEmpty();
    }

    /**
     * Private yet valid as the codec getter, since getDefaultCodec is declared in this class.
     */
    private String uniqueIdentifier() {
        return uniqueIdentifier;
    }

    public final Holder<StructureTemplatePool> startPool() {
        return startPool;
    }

    public final Optional<ResourceLocation> startJigsawName() {
        return startJigsawName;
    }

    public final int size() {
        return size;
    }

    public final HeightProvider startHeight() {
        return startHeight;
    }

    public final Optional<Heightmap.Types> projectStartToHeightmap() {
        return projectStartToHeightmap;
    }

    public final int maxDistanceFromCenter() {
        return maxDistanceFromCenter;
    }

    public final LiquidSettings getLiquidSettings() {
        return liquidSettings;
    }

    public final DimensionPadding getDimensionPadding() {
        return dimensionPadding;
    }
}
