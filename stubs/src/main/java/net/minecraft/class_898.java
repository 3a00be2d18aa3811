// Stand-in for Minecraft's EntityRenderDispatcher (net/minecraft/client/render/entity/EntityRenderDispatcher).
package net.minecraft;

public class class_898 {
    private final class_759 heldItemRenderer = new class_759();

    /** getHeldItemRenderer */
    public class_759 method_43336() {
        return heldItemRenderer;
    }
}
