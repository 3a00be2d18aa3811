// Stand-in for Minecraft's ShapeContext (net/minecraft/block/ShapeContext): plain state, no game logic.
package net.minecraft;

public interface class_3726 {
    /** of */
    public static class_3726 method_16195(class_1297 p0) { return null; }
}
