// Stand-in for Minecraft's HitResult (net/minecraft/util/hit/HitResult).
package net.minecraft;

public abstract class class_239 {
}
