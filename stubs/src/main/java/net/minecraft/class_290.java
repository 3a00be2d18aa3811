// Stand-in for Minecraft's VertexFormats (net/minecraft/client/render/VertexFormats).
package net.minecraft;

/**
 * Formats here carry only a name, without the vertex elements of the real constants.
 */
public class class_290 {
    /** POSITION_COLOR */
    public static final class_293 field_1576 = new class_293("position_color");
    /** POSITION_TEXTURE_COLOR */
    public static final class_293 field_1575 = new class_293("position_texture_color");
    /** LINES */
    public static final class_293 field_29337 = new class_293("lines");
}
