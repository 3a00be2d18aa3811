// Stand-in for Minecraft's MultiplayerScreen (net/minecraft/client/gui/screen/multiplayer/MultiplayerScreen): plain state, no game logic.
package net.minecraft;

public class class_500 extends class_437 {
}
