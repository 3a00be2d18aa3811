// Stand-in for Minecraft's ClientPlayerEntity (net/minecraft/client/network/ClientPlayerEntity): plain state, no game logic.
package net.minecraft;

public class class_746 extends class_742 {
}
