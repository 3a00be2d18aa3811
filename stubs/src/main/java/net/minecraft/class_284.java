// Stand-in for Minecraft's GlUniform (net/minecraft/client/gl/GlUniform).
package net.minecraft;

public class class_284 extends class_278 {
}
