// Stand-in for Minecraft's RotationAxis (net/minecraft/util/math/RotationAxis).
package net.minecraft;

import org.joml.Quaternionf;

/**
 * Lacks the real NEGATIVE_X and NEGATIVE_Z axes.
 */
@FunctionalInterface
public interface class_7833 {
    /** POSITIVE_X */
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);
    /** NEGATIVE_Y */
    class_7833 field_40715 = rad -> new Quaternionf().rotationY(-rad);
    /** POSITIVE_Y */
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad);
    /** POSITIVE_Z */
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad);

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) {
        return rotation((float) Math.toRadians(deg));
    }
}
