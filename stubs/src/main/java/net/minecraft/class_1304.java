// Stand-in for Minecraft's EquipmentSlot (net/minecraft/entity/EquipmentSlot): the armour slots.
package net.minecraft;

public enum class_1304 {
    /** HEAD */
    field_6169,
    /** CHEST */
    field_6174,
    /** LEGS */
    field_6172,
    /** FEET */
    field_6166;
    /** isArmorSlot */
    public boolean method_46643() {
        // Always true in this stub, where only armour slots exist, unlike Minecraft, whose hand
        // slots give false.
        return true;
    }
}
