// Stand-in for Minecraft's BipedEntityModel (net/minecraft/client/render/entity/model/BipedEntityModel): plain state, no game logic.
package net.minecraft;

public class class_572 extends class_583 {
    /** leftArm */
    public class_630 field_27433;
    /** body */
    public class_630 field_3391;
    /** rightLeg */
    public class_630 field_3392;
    /** leftLeg */
    public class_630 field_3397;
    /** head */
    public class_630 field_3398;
    /** rightArm */
    public class_630 field_3401;
    /** BABY_TRANSFORMER */
    public static class_9953 field_52918;
}
