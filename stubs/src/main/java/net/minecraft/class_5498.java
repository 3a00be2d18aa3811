// Stand-in for Minecraft's Perspective (net/minecraft/client/option/Perspective).
package net.minecraft;

/**
 * It has no third-person constants.
 */
public enum class_5498 {
    /** FIRST_PERSON */
    field_26664;
}
