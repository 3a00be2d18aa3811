// Stand-in for Minecraft's MatrixStack (net/minecraft/client/util/math/MatrixStack): plain state, no game logic.
package net.minecraft;

public class class_4587 {
    /** push */
    public void method_22903() { }
    /** translate */
    public void method_22904(double p0, double p1, double p2) { }
    /** scale */
    public void method_22905(float p0, float p1, float p2) { }
    /** multiply */
    public void method_22907(org.joml.Quaternionf p0) { }
    /** pop */
    public void method_22909() { }
    /** peek */
    public class_4587.class_4665 method_23760() { return null; }
    /** translate */
    public void method_46416(float p0, float p1, float p2) { }
    public static class class_4665 {
        /** getPositionMatrix */
        public org.joml.Matrix4f method_23761() { return null; }
    }
}
