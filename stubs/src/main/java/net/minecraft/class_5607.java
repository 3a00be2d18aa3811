// Stand-in for Minecraft's TexturedModelData (net/minecraft/client/model/TexturedModelData).
package net.minecraft;

public record class_5607(class_5609 data, int width, int height) {
    /** of */
    public static class_5607 method_32110(class_5609 data, int width, int height) {
        return new class_5607(data, width, height);
    }
}
