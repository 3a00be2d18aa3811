// Stand-in for Minecraft's Item (net/minecraft/item/Item): plain state, no game logic.
package net.minecraft;

public class class_1792 {
    /** getName */
    public class_2561 method_63680() { return null; }
}
