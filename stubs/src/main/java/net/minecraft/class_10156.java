// Stand-in for Minecraft's ShaderProgramKey (net/minecraft/client/gl/ShaderProgramKey).
package net.minecraft;

public record class_10156(class_2960 configId, class_293 vertexFormat, class_10149 defines) {
}
