// Stand-in for Minecraft's AbstractClientPlayerEntity (net/minecraft/client/network/AbstractClientPlayerEntity): plain state, no game logic.
package net.minecraft;

public class class_742 extends class_1657 {
}
