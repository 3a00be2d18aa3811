// Stand-in for Minecraft's BlockView (net/minecraft/world/BlockView): plain state, no game logic.
package net.minecraft;

public interface class_1922 {
    /** getBlockState */
    default class_2680 method_8320(class_2338 p0) { return null; }
}
