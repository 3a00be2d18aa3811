// Stand-in for Minecraft's VertexFormats (net/minecraft/client/render/VertexFormats): plain state, no game logic.
package net.minecraft;

public class class_290 {
    /** POSITION_TEXTURE_COLOR */
    public static class_293 field_1575;
    /** POSITION_COLOR */
    public static class_293 field_1576;
}
