// Stand-in for Minecraft's VertexRendering (net/minecraft/client/render/VertexRendering): puts a
// shape's box edges, or a box's faces, into the vertex consumer.
package net.minecraft;

import org.joml.Matrix4f;

public class class_9974 {
    /** drawOutline: two vertices per box edge. */
    public static void method_62296(class_4587 matrices, class_4588 consumer, class_265 shape, double dx, double dy, double dz, int color) {
        Matrix4f m = matrices.method_23760().method_23761();
        shape.method_1089((x1, y1, z1, x2, y2, z2) -> {
            double[][] c = {{x1, y1, z1}, {x2, y2, z2}};
            for (int axis = 0; axis < 3; axis++) {
                for (int i = 0; i < 4; i++) {
                    double[] a = new double[3];
                    double[] b = new double[3];
                    for (int k = 0, bit = 0; k < 3; k++) {
                        if (k == axis) {
                            a[k] = c[0][k];
                            b[k] = c[1][k];
                        } else {
                            a[k] = b[k] = c[(i >> bit++) & 1][k];
                        }
                    }
                    // Each vertex gets a position and color only, unlike Minecraft, which also
                    // gives every outline vertex a normal.
                    consumer.method_22918(m, (float) (a[0] + dx), (float) (a[1] + dy), (float) (a[2] + dz)).method_39415(color);
                    consumer.method_22918(m, (float) (b[0] + dx), (float) (b[1] + dy), (float) (b[2] + dz)).method_39415(color);
                }
            }
        });
    }

    /** drawFilledBox: the box's eight corners. */
    public static void method_62300(class_4587 matrices, class_4588 consumer, double x1, double y1, double z1, double x2, double y2,
                                    double z2, float r, float g, float b, float a) {
        Matrix4f m = matrices.method_23760().method_23761();
        for (int i = 0; i < 8; i++) {
            consumer.method_22918(m, (float) ((i & 1) == 0 ? x1 : x2), (float) ((i & 2) == 0 ? y1 : y2), (float) ((i & 4) == 0 ? z1 : z2))
                    .method_22915(r, g, b, a);
        }
    }
}
