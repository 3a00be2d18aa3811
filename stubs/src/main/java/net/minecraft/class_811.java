// Stand-in for Minecraft's ModelTransformationMode (net/minecraft/item/ModelTransformationMode).
package net.minecraft;

public enum class_811 {
    /** FIRST_PERSON_LEFT_HAND */
    field_4321,
    /** FIRST_PERSON_RIGHT_HAND */
    field_4322;
}
