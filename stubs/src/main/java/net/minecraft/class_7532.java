// Stand-in for Minecraft's PlayerSkinDrawer (net/minecraft/client/gui/PlayerSkinDrawer): plain state, no game logic.
package net.minecraft;

public class class_7532 {
    /** draw */
    public static void method_52722(class_332 p0, class_8685 p1, int p2, int p3, int p4) { }
}
