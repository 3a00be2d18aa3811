// Stand-in for Minecraft's BuiltBuffer (net/minecraft/client/render/BuiltBuffer): plain state, no game logic.
package net.minecraft;

public class class_9801 {
}
