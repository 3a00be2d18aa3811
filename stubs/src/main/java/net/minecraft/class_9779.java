// Stand-in for Minecraft's RenderTickCounter (net/minecraft/client/render/RenderTickCounter): plain state, no game logic.
package net.minecraft;

public interface class_9779 {
    /** getTickDelta */
    default float method_60637(boolean p0) { return 0.0F; }
}
