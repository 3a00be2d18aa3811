// Stand-in for Minecraft's PlayerCapeModel (net/minecraft/client/render/entity/model/PlayerCapeModel): plain state, no game logic.
package net.minecraft;

public class class_9950 extends class_583 {
    /** cape */
    public class_630 field_52927;
}
