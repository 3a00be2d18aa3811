// Stand-in for Minecraft's UseAction (net/minecraft/item/consume/UseAction).
package net.minecraft;

/**
 * Only four of Minecraft's use actions exist in this stub.
 */
public enum class_1839 {
    /** EAT */
    field_8950,
    /** DRINK */
    field_8946,
    /** BOW */
    field_8953,
    /** SPEAR */
    field_8951
}
