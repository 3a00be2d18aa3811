// Stand-in for Minecraft's BufferBuilder (net/minecraft/client/render/BufferBuilder): collects the
// vertices it is given; end() hands them on as a built buffer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    private final class_293.class_5596 drawMode;
    private final class_293 format;
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    public class_287(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    /** vertex: x, y, z, u, v, then colour as r, g, b, a in 0..255. */
    @Override
    public class_4588 method_22912(float x, float y, float z) {
        current = new float[] {x, y, z, 0, 0, 255, 255, 255, 255};
        vertices.add(current);
        return this;
    }

    @Override
    public class_4588 method_1336(int r, int g, int b, int a) {
        current[5] = r;
        current[6] = g;
        current[7] = b;
        current[8] = a;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    /** end */
    public class_9801 method_60800() {
        if (vertices.isEmpty()) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        return new class_9801(drawMode, format, List.copyOf(vertices));
    }

    /**
     * This method has no counterpart in Minecraft's BufferBuilder.
     */
    public List<float[]> vertices() {
        return vertices;
    }
}
