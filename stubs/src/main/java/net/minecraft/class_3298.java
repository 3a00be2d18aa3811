// Stand-in for Minecraft's Resource (net/minecraft/resource/Resource): plain state, no game logic.
package net.minecraft;

public class class_3298 {
    /** getInputStream */
    public java.io.InputStream method_14482() { return null; }
}
