/* Stand-in for Minecraft's Holder (not served by any registry here): a value, given directly or bound lazily to a registry entry. */
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
