// Stand-in for Minecraft's PlayerInventory (net/minecraft/entity/player/PlayerInventory): plain state, no game logic.
package net.minecraft;

public class class_1661 {
    /** getStack */
    public class_1799 method_5438(int p0) { return null; }
    /** size */
    public int method_5439() { return 0; }
}
