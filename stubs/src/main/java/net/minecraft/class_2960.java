// Stand-in for Minecraft's Identifier (net/minecraft/util/Identifier): plain state, no game logic.
package net.minecraft;

public class class_2960 {
    /** of */
    public static class_2960 method_60655(String p0, String p1) { return null; }
}
