// Stand-in for Minecraft's Items (net/minecraft/item/Items): the items the mod names.
package net.minecraft;

/**
 * Every item in this stub is a bare item named "item", unlike Minecraft's configured items.
 */
public class class_1802 {
    public static final class_1792 field_8634 = new class_1792();
    public static final class_1792 field_22021 = new class_1792();
    public static final class_1792 field_8479 = new class_1792();
    public static final class_1792 field_8449 = new class_1792();
    public static final class_1792 field_8543 = new class_1792();
    public static final class_1792 field_8288 = new class_1792();
    public static final class_1792 field_8463 = new class_1792();
    public static final class_1792 field_8367 = new class_1792();
    public static final class_1792 field_8233 = new class_1792();
}
