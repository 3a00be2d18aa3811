// Stand-in for Minecraft's VertexConsumerProvider (net/minecraft/client/render/VertexConsumerProvider): plain state, no game logic.
package net.minecraft;

public interface class_4597 {
    public static class class_4598 implements class_4597 {
    }
}
