/*
 * Stand-in for Minecraft's Registry (not served by any registry here): values by id, and tags that
 * name ids. The registries that a data pack fills are found by their key.
 */
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<ResourceLocation>> tags = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.computeIfAbsent(key, k -> new Registry<>());
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<Map.Entry<ResourceLocation, T>> entrySet() {
        return entries.entrySet();
    }

    /** Empties the registry before a data pack fills it again. */
    public void clear() {
        entries.clear();
    }

    public void bindTag(ResourceLocation tag, List<ResourceLocation> ids) {
        tags.put(tag, ids);
    }

    /** Bound lazily: the entry is looked up when the value is asked for. */
    public Holder<T> getHolder(ResourceLocation id) {
        return () -> Objects.requireNonNull(entries.get(id), () -> "Unbound value: " + id);
    }

    public HolderSet<T> getTag(ResourceLocation tag) {
        return () -> tags.getOrDefault(tag, List.of()).stream().map(this::getHolder).iterator();
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return json -> ResourceLocation.CODEC.parse(json).map(this::getHolder);
    }

    /** Decodes an object through the codec of the type that is registered under its "type". */
    public <E> Codec<E> dispatch(Function<T, MapCodec<? extends E>> codecOfType) {
        MapCodec<E> byType = map -> ResourceLocation.CODEC.fieldOf("type").decode(map).flatMap(id -> entries.containsKey(id)
                ? codecOfType.apply(entries.get(id)).decode(map).map(value -> (E) value)
                : DataResult.error(() -> "Unknown type: " + id));
        return byType.codec();
    }
}
