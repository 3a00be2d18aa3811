// Stand-in for Minecraft's ModelPart (net/minecraft/client/model/ModelPart): plain state, no game logic.
package net.minecraft;

public class class_630 {
    /** pitch */
    public float field_3654;
    /** pivotZ */
    public float field_3655;
    /** pivotY */
    public float field_3656;
    /** rotate */
    public void method_62132(org.joml.Quaternionf p0) { }
}
