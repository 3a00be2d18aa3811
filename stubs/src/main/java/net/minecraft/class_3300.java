// Stand-in for Minecraft's ResourceManager (net/minecraft/resource/ResourceManager): plain state, no game logic.
package net.minecraft;

public interface class_3300 {
    /** getResource */
    default java.util.Optional<class_3298> method_14486(class_2960 p0) { return null; }
}
