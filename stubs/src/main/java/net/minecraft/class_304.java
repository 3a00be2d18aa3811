// Stand-in for Minecraft's KeyBinding (net/minecraft/client/option/KeyBinding): plain state, no game logic.
package net.minecraft;

public class class_304 {
    /** isPressed */
    public boolean method_1434() { return false; }
    /** wasPressed */
    public boolean method_1436() { return false; }
}
