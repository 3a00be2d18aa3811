// Stand-in for Minecraft's Screen (net/minecraft/client/gui/screen/Screen): plain state, no game logic.
package net.minecraft;

public class class_437 {
    /** client */
    public class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** render */
    public void method_25394(class_332 p0, int p1, int p2, float p3) { }
    /** mouseClicked */
    public boolean method_25402(double p0, double p1, int p2) { return false; }
    /** close */
    public void method_25419() { }
    /** renderBackground */
    public void method_25420(class_332 p0, int p1, int p2, float p3) { }
    /** shouldCloseOnEsc */
    public boolean method_25422() { return false; }
    /** init */
    public void method_25426() { }
    /** renderInGameBackground */
    public void method_52752(class_332 p0) { }
}
