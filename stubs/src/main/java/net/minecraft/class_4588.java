// Stand-in for Minecraft's VertexConsumer (net/minecraft/client/render/VertexConsumer).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Declares only vertex, color and texture steps, while the real interface also has light, overlay
 * and normal setters.
 */
public interface class_4588 {
    /** vertex */
    class_4588 method_22912(float x, float y, float z);

    /** color */
    class_4588 method_1336(int r, int g, int b, int a);

    /** texture */
    class_4588 method_22913(float u, float v);

    /** vertex: transformed by the matrix. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    /** color */
    default class_4588 method_22915(float r, float g, float b, float a) {
        return method_1336((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F));
    }

    /** color */
    default class_4588 method_39415(int argb) {
        return method_1336(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >>> 24);
    }
}
