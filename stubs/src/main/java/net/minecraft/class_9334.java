// Stand-in for Minecraft's DataComponentTypes (net/minecraft/component/DataComponentTypes).
package net.minecraft;

public class class_9334 {
    public static final class_9331<Object> field_49646 = new class_9331<>();
}
