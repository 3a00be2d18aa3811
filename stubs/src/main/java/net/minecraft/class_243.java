// Stand-in for Minecraft's Vec3d (net/minecraft/util/math/Vec3d): plain state, no game logic.
package net.minecraft;

public class class_243 {
    /** z */
    public double field_1350;
    /** y */
    public double field_1351;
    /** x */
    public double field_1352;
    /** subtract */
    public class_243 method_1020(class_243 p0) { return null; }
}
