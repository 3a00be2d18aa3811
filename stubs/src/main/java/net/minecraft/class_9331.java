// Stand-in for Minecraft's ComponentType (net/minecraft/component/ComponentType).
package net.minecraft;

public class class_9331<T> {
}
