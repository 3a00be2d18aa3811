// Stand-in for Minecraft's RegistryEntry (net/minecraft/registry/entry/RegistryEntry).
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** A direct entry holding its value. */
    static <T> class_6880<T> of(T value) {
        return () -> value;
    }
}
