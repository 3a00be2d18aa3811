// Stand-in for Minecraft's OptionsScreen (net/minecraft/client/gui/screen/option/OptionsScreen): plain state, no game logic.
package net.minecraft;

public class class_429 extends class_437 {
}
