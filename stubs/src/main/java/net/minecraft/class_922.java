// Stand-in for Minecraft's LivingEntityRenderer (net/minecraft/client/render/entity/LivingEntityRenderer): plain state, no game logic.
package net.minecraft;

public class class_922 {
    /** model */
    public class_583 field_4737;
}
