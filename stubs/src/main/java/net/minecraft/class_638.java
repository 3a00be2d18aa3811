// Stand-in for Minecraft's ClientWorld (net/minecraft/client/world/ClientWorld): plain state, no game logic.
package net.minecraft;

public class class_638 extends class_1937 {
}
