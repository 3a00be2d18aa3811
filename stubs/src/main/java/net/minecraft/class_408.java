// Stand-in for Minecraft's ChatScreen (net/minecraft/client/gui/screen/ChatScreen): plain state, no game logic.
package net.minecraft;

public class class_408 extends class_437 {
}
