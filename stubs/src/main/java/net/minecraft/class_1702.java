// Stand-in for Minecraft's HungerManager (net/minecraft/entity/player/HungerManager): plain state, no game logic.
package net.minecraft;

public class class_1702 {
    /** getFoodLevel */
    public int method_7586() { return 0; }
}
