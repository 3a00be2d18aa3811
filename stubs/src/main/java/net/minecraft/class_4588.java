// Stand-in for Minecraft's VertexConsumer (net/minecraft/client/render/VertexConsumer): plain state, no game logic.
package net.minecraft;

public interface class_4588 {
    /** color */
    default class_4588 method_22915(float p0, float p1, float p2, float p3) { return this; }
    /** vertex */
    default class_4588 method_22918(org.joml.Matrix4f p0, float p1, float p2, float p3) { return this; }
    /** texture */
    default class_4588 method_22913(float p0, float p1) { return this; }
    /** color */
    default class_4588 method_39415(int p0) { return this; }
}
