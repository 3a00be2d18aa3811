// Stand-in for Minecraft's VertexConsumerProvider (net/minecraft/client/render/VertexConsumerProvider).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: one buffer per layer until drawn. */
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(l.drawMode, l.format));
        }

        /** draw: hands every non-empty buffer to the buffer renderer. */
        public void method_22993() {
            List.copyOf(buffers.keySet()).forEach(this::method_22994);
        }

        /** draw: hands this layer's buffer, if not empty, to the buffer renderer. */
        public void method_22994(class_1921 layer) {
            class_287 b = buffers.remove(layer);
            if (b != null && !b.vertices().isEmpty()) class_286.method_43433(b.method_60800());
        }
    }
}
