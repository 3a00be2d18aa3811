// Stand-in for Minecraft's PlayerEntityModel (net/minecraft/client/render/entity/model/PlayerEntityModel): plain state, no game logic.
package net.minecraft;

public class class_591 extends class_572 {
    /** getTexturedModelData */
    public static class_5609 method_32028(class_5605 p0, boolean p1) { return null; }
}
