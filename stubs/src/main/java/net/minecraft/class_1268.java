// Stand-in for Minecraft's Hand (net/minecraft/util/Hand): plain state, no game logic.
package net.minecraft;

public enum class_1268 {
    /** MAIN_HAND */
    field_5808;
}
