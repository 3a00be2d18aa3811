// Stand-in for Minecraft's ShaderProgram (net/minecraft/client/gl/ShaderProgram).
package net.minecraft;

public class class_5944 {
}
