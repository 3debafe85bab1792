/* Stand-in for Minecraft's ResourceLocation (not served by any registry here): an id `namespace:path`. */
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record ResourceLocation(String namespace, String path) {
    public static final Codec<ResourceLocation> CODEC = json -> Codec.STRING.parse(json).flatMap(ResourceLocation::read);

    /**
     * Nothing is checked in this stub, unlike Minecraft, which throws when the namespace or path
     * holds an invalid character.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** `namespace:path`, or `path` in the namespace minecraft. */
    public static DataResult<ResourceLocation> read(String id) {
        int colon = id.indexOf(':');
        ResourceLocation location = colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
        return location.namespace.matches("[a-z0-9_.-]+") && location.path.matches("[a-z0-9_./-]+")
                ? DataResult.success(location) : DataResult.error(() -> "Not a valid resource location: " + id);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
