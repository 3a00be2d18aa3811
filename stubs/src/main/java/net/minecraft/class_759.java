// Stand-in for Minecraft's HeldItemRenderer (net/minecraft/client/render/item/HeldItemRenderer):
// the equip state the mod's accessor writes; drawing does nothing.
package net.minecraft;

/**
 * The two transform methods leave the matrices unchanged here, unlike Minecraft, where they rotate
 * and translate them for eating and equipping.
 */
public class class_759 {
    /** equipProgressMainHand */
    private float field_4043;
    /** equipProgressOffHand */
    private float field_4052;
    /** mainHand */
    private class_1799 field_4047;
    /** offHand */
    private class_1799 field_4048;

    /** applyEatOrDrinkTransformation */
    public void method_3218(class_4587 matrices, float tickDelta, class_1306 arm, class_1799 stack, class_1657 player) {
    }

    /** applyEquipOffset */
    public void method_3224(class_4587 matrices, class_1306 arm, float equipProgress) {
    }

    /** renderItem */
    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
    }
}
