// Stand-in for Minecraft's Box (net/minecraft/util/math/Box): plain state, no game logic.
package net.minecraft;

public class class_238 {
    /** minZ */
    public double field_1321;
    /** minY */
    public double field_1322;
    /** minX */
    public double field_1323;
    /** getLengthX */
    public double method_17939() { return 0.0D; }
    /** getLengthY */
    public double method_17940() { return 0.0D; }
    /** getLengthZ */
    public double method_17941() { return 0.0D; }
    /** offset */
    public class_238 method_997(class_243 p0) { return null; }
}
