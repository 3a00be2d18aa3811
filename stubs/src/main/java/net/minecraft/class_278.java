// Stand-in for Minecraft's Uniform (net/minecraft/client/gl/Uniform): keeps the last floats set.
package net.minecraft;

public class class_278 {
    public final float[] values = new float[4];

    /** set */
    public void method_35657(float p0, float p1, float p2, float p3) { values[0] = p0; values[1] = p1; values[2] = p2; values[3] = p3; }
    /** set */
    public void method_35652(org.joml.Vector4f p0) { method_35657(p0.x, p0.y, p0.z, p0.w); }
}
