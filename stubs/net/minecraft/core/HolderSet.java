/* Stand-in for Minecraft's HolderSet (not served by any registry here): the holders of a list or of a tag. */
package net.minecraft.core;

import java.util.List;

@FunctionalInterface
public interface HolderSet<T> extends Iterable<Holder<T>> {
    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return List.of(holders)::iterator;
    }

    default boolean contains(Holder<T> holder) {
        for (Holder<T> member : this) {
            if (member.value() == holder.value()) return true;
        }
        return false;
    }
}
