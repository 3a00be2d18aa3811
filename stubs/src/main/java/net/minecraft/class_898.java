// Stand-in for Minecraft's EntityRenderDispatcher (net/minecraft/client/render/entity/EntityRenderDispatcher): plain state, no game logic.
package net.minecraft;

public class class_898 {
    /** getHeldItemRenderer */
    public class_759 method_43336() { return null; }
}
