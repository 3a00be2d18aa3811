// Stand-in for Minecraft's MathHelper (net/minecraft/util/math/MathHelper).
package net.minecraft;

public class class_3532 {
    /** clamp */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** sqrt */
    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    /** floor */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    /** ceil */
    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    /** cos */
    public static float method_15362(float value) {
        // Exact Math.cos here, while Minecraft uses a lookup table, so results differ slightly.
        return (float) Math.cos(value);
    }

    /** sin */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    /** lerp */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
