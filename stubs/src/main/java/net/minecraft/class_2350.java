// Stand-in for Minecraft's Direction (net/minecraft/util/math/Direction): plain state, no game logic.
package net.minecraft;

public enum class_2350 {
    /** DOWN */
    field_11033;
}
