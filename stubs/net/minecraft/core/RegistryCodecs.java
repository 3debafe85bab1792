/* Stand-in for Minecraft's RegistryCodecs (not served by any registry here): a set of holders given as an id, a list or a `#tag`. */
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key) {
        return list(Registry.of(key), Registry.of(key).holderByNameCodec());
    }

    /** As above; an element of a list may also be given whole, decoded by direct. */
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key, Codec<E> direct) {
        Registry<E> registry = Registry.of(key);
        return list(registry, json -> json.isJsonObject() ? direct.parse(json).map(Holder::direct) : registry.holderByNameCodec().parse(json));
    }

    private static <E> Codec<HolderSet<E>> list(Registry<E> registry, Codec<Holder<E>> element) {
        return json -> json.isJsonArray()
                ? element.listOf().parse(json).map((List<Holder<E>> holders) -> (HolderSet<E>) holders::iterator)
                : Codec.STRING.parse(json).flatMap(id -> id.startsWith("#")
                        ? ResourceLocation.read(id.substring(1)).map(registry::getTag)
                        : element.parse(json).map(HolderSet::direct));
    }
}
