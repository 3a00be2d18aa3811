// Stand-in for Minecraft's SelectWorldScreen (net/minecraft/client/gui/screen/world/SelectWorldScreen): plain state, no game logic.
package net.minecraft;

public class class_526 extends class_437 {
}
