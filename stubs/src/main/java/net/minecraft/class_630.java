// Stand-in for Minecraft's ModelPart (net/minecraft/client/model/ModelPart): pose fields only.
package net.minecraft;

import org.joml.Quaternionf;

public class class_630 {
    /** pitch */
    public float field_3654;
    /** pivotZ */
    public float field_3655;
    /** pivotY */
    public float field_3656;

    /** rotate */
    public void method_62132(Quaternionf rotation) {
        // Keeps only the X angle, while Minecraft applies all three.
        field_3654 += rotation.getEulerAnglesXYZ(new org.joml.Vector3f()).x;
    }
}
