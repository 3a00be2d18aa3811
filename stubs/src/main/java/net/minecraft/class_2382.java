// Stand-in for Minecraft's Vec3i (net/minecraft/util/math/Vec3i): plain state, no game logic.
package net.minecraft;

public class class_2382 {
    /** getZ */
    public int method_10260() { return 0; }
    /** getX */
    public int method_10263() { return 0; }
    /** getY */
    public int method_10264() { return 0; }
}
