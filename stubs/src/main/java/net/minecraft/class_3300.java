// Stand-in for Minecraft's ResourceManager (net/minecraft/resource/ResourceManager): reads
// assets/<namespace>/<path> from the classpath.
package net.minecraft;

import java.util.Optional;

public interface class_3300 {
    /** getResource */
    default Optional<class_3298> method_14486(class_2960 id) {
        // Reads the classpath only, not resource packs, unlike Minecraft.
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        if (class_3300.class.getClassLoader().getResource(path) == null) {
            return Optional.empty();
        }
        return Optional.of(new class_3298(() -> class_3300.class.getClassLoader().getResourceAsStream(path)));
    }
}
