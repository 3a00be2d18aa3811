// Stand-in for Minecraft's VertexRendering (net/minecraft/client/render/VertexRendering): plain state, no game logic.
package net.minecraft;

public class class_9974 {
    /** drawOutline */
    public static void method_62296(class_4587 p0, class_4588 p1, class_265 p2, double p3, double p4, double p5, int p6) { }
    /** drawFilledBox */
    public static void method_62300(class_4587 p0, class_4588 p1, double p2, double p3, double p4, double p5, double p6, double p7, float p8, float p9, float p10, float p11) { }
}
