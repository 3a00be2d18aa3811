// Stand-in for Minecraft's Framebuffer (net/minecraft/client/gl/Framebuffer): keeps its size, draws nothing.
package net.minecraft;

/**
 * beginWrite and draw do nothing in this stub, unlike Minecraft, which uses OpenGL.
 */
public abstract class class_276 {
    /** textureWidth */
    public int field_1482;
    /** textureHeight */
    public int field_1481;
    /** viewportWidth */
    public int field_1480;
    /** viewportHeight */
    public int field_1477;

    public class_276(boolean p0) { }
    /** resize */
    public void method_1234(int p0, int p1) { field_1482 = field_1480 = p0; field_1481 = field_1477 = p1; }
    /** beginWrite */
    public void method_1235(boolean p0) { }
    /** draw */
    public void method_1237(int p0, int p1) { }
    /** getColorAttachment */
    public int method_30277() { return 0; }
}
