// Stand-in for Minecraft's PlayerEntityRenderer (net/minecraft/client/render/entity/PlayerEntityRenderer): plain state, no game logic.
package net.minecraft;

public class class_1007 extends class_922 {
}
