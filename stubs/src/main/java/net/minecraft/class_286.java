// Stand-in for Minecraft's BufferRenderer (net/minecraft/client/render/BufferRenderer): draws
// nothing; it remembers the buffers handed to it so a caller can see what would be drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_286 {
    public static final List<class_9801> DRAWN = new ArrayList<>();

    /** drawWithGlobalProgram */
    public static void method_43433(class_9801 buffer) {
        DRAWN.add(buffer);
    }
}
