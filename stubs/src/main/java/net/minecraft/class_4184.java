// Stand-in for Minecraft's Camera (net/minecraft/client/render/Camera): plain state, no game logic.
package net.minecraft;

public class class_4184 {
    /** getPos */
    public class_243 method_19326() { return null; }
}
