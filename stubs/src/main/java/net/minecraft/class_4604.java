// Stand-in for Minecraft's Frustum (net/minecraft/client/render/Frustum).
package net.minecraft;

/**
 * It has no culling methods.
 */
public class class_4604 {
}
