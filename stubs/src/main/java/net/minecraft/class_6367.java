// Stand-in for Minecraft's SimpleFramebuffer (net/minecraft/client/gl/SimpleFramebuffer): keeps its size.
package net.minecraft;

public class class_6367 extends class_276 {
    public class_6367(int p0, int p1, boolean p2) { super(p2); method_1234(p0, p1); }
}
