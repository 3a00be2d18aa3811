// Stand-in for Minecraft's MathHelper (net/minecraft/util/math/MathHelper): plain state, no game logic.
package net.minecraft;

public class class_3532 {
    /** clamp */
    public static int method_15340(int p0, int p1, int p2) { return 0; }
    /** sqrt */
    public static float method_15355(float p0) { return 0.0F; }
    /** floor */
    public static int method_15357(double p0) { return 0; }
    /** cos */
    public static float method_15362(float p0) { return 0.0F; }
    /** clamp */
    public static float method_15363(float p0, float p1, float p2) { return 0.0F; }
    /** sin */
    public static float method_15374(float p0) { return 0.0F; }
    /** ceil */
    public static int method_15386(float p0) { return 0; }
    /** lerp */
    public static float method_16439(float p0, float p1, float p2) { return 0.0F; }
}
