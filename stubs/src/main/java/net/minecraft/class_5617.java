// Stand-in for Minecraft's EntityRendererFactory (net/minecraft/client/render/entity/EntityRendererFactory).
package net.minecraft;

public interface class_5617 {
    /** Context */
    class class_5618 {
        /** getPart */
        public class_630 method_32167(class_5601 layer) {
            // The layer is ignored and a new empty part is returned.
            return new class_630();
        }
    }
}
