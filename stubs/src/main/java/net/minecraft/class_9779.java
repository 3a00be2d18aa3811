// Stand-in for Minecraft's RenderTickCounter (net/minecraft/client/render/RenderTickCounter).
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    /** getTickDelta */
    float method_60637(boolean ignoreFreeze);
}
