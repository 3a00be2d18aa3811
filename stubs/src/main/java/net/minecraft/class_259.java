// Stand-in for Minecraft's VoxelShapes (net/minecraft/util/shape/VoxelShapes).
package net.minecraft;

import java.util.List;

public class class_259 {
    /** cuboid */
    public static class_265 method_1078(class_238 box) {
        return new class_265(List.of(box));
    }

    /** fullCube */
    public static class_265 method_1077() {
        return method_1078(new class_238(0, 0, 0, 1, 1, 1));
    }

    /** empty */
    public static class_265 method_1073() {
        return new class_265(List.of());
    }

    /** BoxConsumer */
    @FunctionalInterface
    public interface class_260 {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
