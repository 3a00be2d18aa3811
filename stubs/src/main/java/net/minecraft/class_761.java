// Stand-in for Minecraft's WorldRenderer (net/minecraft/client/render/WorldRenderer).
package net.minecraft;

public class class_761 {
}
