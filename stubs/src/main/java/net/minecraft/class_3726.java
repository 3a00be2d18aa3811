// Stand-in for Minecraft's ShapeContext (net/minecraft/block/ShapeContext).
package net.minecraft;

public interface class_3726 {
    /** of */
    static class_3726 method_16195(class_1297 entity) {
        return new class_3726() { };
    }
}
