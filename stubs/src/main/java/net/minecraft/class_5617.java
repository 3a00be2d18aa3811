// Stand-in for Minecraft's EntityRendererFactory (net/minecraft/client/render/entity/EntityRendererFactory): plain state, no game logic.
package net.minecraft;

public interface class_5617 {
    public static class class_5618 {
        /** getPart */
        public class_630 method_32167(class_5601 p0) { return null; }
    }
}
