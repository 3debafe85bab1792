/* Stand-in for Minecraft's StructureTemplatePool (not served by any registry here): the templates a jigsaw piece may start with, by location. */
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public record StructureTemplatePool(List<ResourceLocation> templates) {
    private static final Codec<ResourceLocation> ELEMENT = ResourceLocation.CODEC.fieldOf("location").codec().fieldOf("element").codec();
    public static final Codec<StructureTemplatePool> DIRECT_CODEC = json -> ELEMENT.listOf().fieldOf("elements").codec().parse(json).map(StructureTemplatePool::new);
    public static final Codec<Holder<StructureTemplatePool>> CODEC = Registry.of(Registries.TEMPLATE_POOL).holderByNameCodec();
}
