// Stand-in for Minecraft's Direction (net/minecraft/util/math/Direction).
package net.minecraft;

/**
 * Only DOWN exists in this stub, unlike Minecraft's six directions.
 */
public enum class_2350 {
    /** DOWN */
    field_11033;
}
