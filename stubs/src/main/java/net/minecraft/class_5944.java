// Stand-in for Minecraft's ShaderProgram (net/minecraft/client/gl/ShaderProgram).
package net.minecraft;

/**
 * Every uniform is null here.
 */
public class class_5944 {
    /** getUniform */
    public class_284 method_34582(String p0) { return null; }
}
