// Stand-in for Minecraft's HitResult (net/minecraft/util/hit/HitResult): plain state, no game logic.
package net.minecraft;

public class class_239 {
}
