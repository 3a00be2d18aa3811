// Stand-in for Minecraft's ResourceType (net/minecraft/resource/ResourceType).
package net.minecraft;

public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188
}
