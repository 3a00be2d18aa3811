// Stand-in for Minecraft's GameRenderer (net/minecraft/client/render/GameRenderer): plain state, no game logic.
package net.minecraft;

public class class_757 {
    /** getCamera */
    public class_4184 method_19418() { return null; }
}
