// Stand-in for Minecraft's TexturedModelData (net/minecraft/client/model/TexturedModelData): plain state, no game logic.
package net.minecraft;

public class class_5607 {
    /** of */
    public static class_5607 method_32110(class_5609 p0, int p1, int p2) { return null; }
}
