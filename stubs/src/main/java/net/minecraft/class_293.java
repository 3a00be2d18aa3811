// Stand-in for Minecraft's VertexFormat (net/minecraft/client/render/VertexFormat): plain state, no game logic.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        /** TRIANGLE_STRIP */
        field_27380,
        /** QUADS */
        field_27382,
        /** DEBUG_LINES */
        field_29344;
    }
}
