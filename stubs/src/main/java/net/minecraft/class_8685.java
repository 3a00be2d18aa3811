// Stand-in for Minecraft's SkinTextures (net/minecraft/client/util/SkinTextures): plain state, no game logic.
package net.minecraft;

public class class_8685 {
    public enum class_7920 {
        /** SLIM */
        field_41122;
    }
}
