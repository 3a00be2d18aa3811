// Stand-in for Minecraft's VoxelShape (net/minecraft/util/shape/VoxelShape): plain state, no game logic.
package net.minecraft;

public class class_265 {
    /** forEachBox */
    public void method_1089(class_259.class_260 p0) { }
    /** isEmpty */
    public boolean method_1110() { return false; }
}
