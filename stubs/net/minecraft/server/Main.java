/*
 * Stand-in for the Minecraft server (not served by any registry here), doing the host's part and
 * no more: it loads each mod as Fabric would (fabric.mod.json, the "main" entrypoints,
 * onInitialize), loads the worldgen files of the data packs on the classpath through the
 * registries, builds a world of one column in the biome minecraft:nether_wastes, and asks every
 * structure set about every chunk of a square around chunk [0, 0].
 * Arguments: SEED RADIUS [COLUMN]; COLUMN lists runs of blocks from y 0 up, such as
 * bedrock*1,netherrack*40,air*20.
 */
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Unlike the game's own server Main, which reads option flags and starts a dedicated server, this
 * main takes only the positional SEED and RADIUS (plus an optional COLUMN) and opens no world,
 * network or players. It initializes the mods and registries itself, then prints a line for each
 * structure of each structure set whose placement picks a chunk of the square: either that
 * structure's start position or "no start".
 */
public class Main {
    /** A nether of lava sea, one ledge, and a ceiling: 128 blocks high. */
    private static final String NETHER_COLUMN = "bedrock*1,netherrack*30,lava*2,air*24,netherrack*8,air*32,netherrack*26,bedrock*5";

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("usage: SEED RADIUS [COLUMN]");
            return;
        }
        for (URL modFile : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(modFile.openStream())) {
                // Fabric also accepts an entrypoint written as an object with "adapter" and
                // "value" fields, but here every entry must be a plain class-name string, since
                // getAsString throws on an object.
                for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        }
        load(Registries.TEMPLATE_POOL, StructureTemplatePool.DIRECT_CODEC);
        load(Registries.STRUCTURE, Structure.DIRECT_CODEC);
        load(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC);

        Registry<Biome> biomes = Registry.of(Registries.BIOME);
        ResourceLocation netherWastes = ResourceLocation.fromNamespaceAndPath("minecraft", "nether_wastes");
        Registry.register(biomes, netherWastes, new Biome());
        biomes.bindTag(ResourceLocation.fromNamespaceAndPath("minecraft", "is_nether"), List.of(netherWastes));
        Holder<Biome> biome = biomes.getHolder(netherWastes);
        BiomeSource biomeSource = new BiomeSource() {
            @Override
            public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
                return biome;
            }
        };

        ChunkGenerator generator = new ChunkGenerator(column(args.length > 2 ? args[2] : NETHER_COLUMN));
        ChunkGeneratorStructureState state = new ChunkGeneratorStructureState(Long.parseLong(args[0]));
        RandomState randomState = new RandomState(new Climate.Sampler());
        LevelHeightAccessor level = new LevelHeightAccessor() {};
        Registry<Structure> structures = Registry.of(Registries.STRUCTURE);

        int radius = Integer.parseInt(args[1]);
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (Map.Entry<ResourceLocation, StructureSet> set : Registry.of(Registries.STRUCTURE_SET).entrySet()) {
                    if (!set.getValue().placement().isStructureChunk(state, x, z)) continue;
                    for (StructureSet.StructureSelectionEntry entry : set.getValue().structures()) {
                        Structure structure = entry.structure().value();
                        ChunkPos chunk = new ChunkPos(x, z);
                        String start = structure.findValidGenerationPoint(new Structure.GenerationContext(generator, biomeSource, randomState, state.getLevelSeed(), chunk, level, structure.biomes()::contains))
                                .map(stub -> "start " + stub.position().getX() + " " + stub.position().getY() + " " + stub.position().getZ())
                                .orElse("no start");
                        System.out.println(structures.getKey(structure) + " at chunk " + chunk + ": " + start);
                    }
                }
            }
        }
    }

    /** The blocks of runs such as bedrock*1,netherrack*40, from y 0 up. */
    public static BlockState[] column(String runs) {
        List<BlockState> column = new ArrayList<>();
        for (String run : runs.split(",")) {
            String[] blockAndCount = run.trim().split("\\*");
            column.addAll(Collections.nCopies(Integer.parseInt(blockAndCount[1]), new BlockState(blockAndCount[0])));
        }
        return column.toArray(BlockState[]::new);
    }

    /** Decodes data/<namespace>/<registry folder>/<path>.json into the registry; a file that fails is printed and left out. */
    private static <T> void load(ResourceKey<Registry<T>> key, Codec<T> codec) throws IOException, URISyntaxException {
        Registry<T> registry = Registry.of(key);
        registry.clear();
        for (URL dataFolder : Collections.list(Main.class.getClassLoader().getResources("data"))) {
            try (Stream<Path> namespaces = Files.list(Path.of(dataFolder.toURI()))) {
                for (Path namespace : namespaces.toList()) {
                    Path folder = namespace.resolve(key.location().path());
                    if (!Files.isDirectory(folder)) continue;
                    try (Stream<Path> files = Files.walk(folder)) {
                        for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                            String path = folder.relativize(file).toString().replace('\\', '/').replaceFirst("\\.json$", "");
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), path);
                            try (Reader reader = Files.newBufferedReader(file)) {
                                Registry.register(registry, id, codec.parse(JsonParser.parseReader(reader)).getOrThrow());
                            } catch (RuntimeException e) {
                                System.out.println(key.location().path() + " " + id + " failed: " + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }
}
