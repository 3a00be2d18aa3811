// Stand-in for Minecraft's VoxelShapes (net/minecraft/util/shape/VoxelShapes): plain state, no game logic.
package net.minecraft;

public class class_259 {
    /** cuboid */
    public static class_265 method_1078(class_238 p0) { return null; }
    public interface class_260 {
    }
}
