// Stand-in for Minecraft's BlockState (net/minecraft/block/BlockState): plain state, no game logic.
package net.minecraft;

public class class_2680 {
    /** getOutlineShape */
    public class_265 method_26172(class_1922 p0, class_2338 p1, class_3726 p2) { return null; }
    /** isAir */
    public boolean method_26215() { return false; }
}
