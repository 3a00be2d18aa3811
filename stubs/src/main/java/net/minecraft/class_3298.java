// Stand-in for Minecraft's Resource (net/minecraft/resource/Resource).
package net.minecraft;

import java.io.InputStream;
import java.util.function.Supplier;

public class class_3298 {
    private final Supplier<InputStream> supplier;

    public class_3298(Supplier<InputStream> supplier) {
        this.supplier = supplier;
    }

    /** getInputStream */
    public InputStream method_14482() {
        // Declares no IOException, unlike Minecraft.
        return supplier.get();
    }
}
