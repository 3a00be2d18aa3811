// Stand-in for Minecraft's PlayerSkinDrawer (net/minecraft/client/gui/PlayerSkinDrawer): draws nothing.
package net.minecraft;

public class class_7532 {
    /** draw */
    public static void method_52722(class_332 context, class_8685 textures, int x, int y, int size) {
    }
}
