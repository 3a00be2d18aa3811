// Stand-in for Minecraft's HeldItemRenderer (net/minecraft/client/render/item/HeldItemRenderer): plain state, no game logic.
package net.minecraft;

public class class_759 {
    /** applyEatOrDrinkTransformation */
    public void method_3218(class_4587 p0, float p1, class_1306 p2, class_1799 p3, class_1657 p4) { }
    /** applyEquipOffset */
    public void method_3224(class_4587 p0, class_1306 p1, float p2) { }
    /** renderItem */
    public void method_3233(class_1309 p0, class_1799 p1, class_811 p2, boolean p3, class_4587 p4, class_4597 p5, int p6) { }
}
