// Stand-in for Minecraft's DrawContext (net/minecraft/client/gui/DrawContext): plain state, no game logic.
package net.minecraft;

public class class_332 {
    /** drawTexture */
    public void method_25293(java.util.function.Function p0, class_2960 p1, int p2, int p3, float p4, float p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12) { }
    /** fill */
    public void method_25294(int p0, int p1, int p2, int p3, int p4) { }
    /** fillGradient */
    public void method_33284(int p0, int p1, int p2, int p3, int p4, int p5, int p6) { }
    /** drawItem */
    public void method_51427(class_1799 p0, int p1, int p2) { }
    /** getMatrices */
    public class_4587 method_51448() { return null; }
    /** draw */
    public void method_51452() { }
}
