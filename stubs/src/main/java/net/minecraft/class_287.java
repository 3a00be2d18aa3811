// Stand-in for Minecraft's BufferBuilder (net/minecraft/client/render/BufferBuilder): plain state, no game logic.
package net.minecraft;

public class class_287 implements class_4588 {
    /** end */
    public class_9801 method_60800() { return new class_9801(); }
}
