// Stand-in for Minecraft's Hand (net/minecraft/util/Hand).
package net.minecraft;

/**
 * Lacks OFF_HAND in this stub, unlike Minecraft's Hand.
 */
public enum class_1268 {
    /** MAIN_HAND */
    field_5808;
}
