// Stand-in for Minecraft's BufferRenderer (net/minecraft/client/render/BufferRenderer): plain state, no game logic.
package net.minecraft;

public class class_286 {
    /** drawWithGlobalProgram */
    public static void method_43433(class_9801 p0) { }
}
