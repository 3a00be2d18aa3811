// Stand-in for Minecraft's BufferBuilderStorage (net/minecraft/client/render/BufferBuilderStorage): plain state, no game logic.
package net.minecraft;

public class class_4599 {
    /** getEntityVertexConsumers */
    public class_4597.class_4598 method_23000() { return null; }
}
