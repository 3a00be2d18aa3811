// Stand-in for Minecraft's Window (net/minecraft/client/util/Window): plain state, no game logic.
package net.minecraft;

public class class_1041 {
    /** getScaledWidth */
    public int method_4486() { return 0; }
    /** getHandle */
    public long method_4490() { return 0L; }
}
