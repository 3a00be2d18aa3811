// Stand-in for Minecraft's VertexFormat (net/minecraft/client/render/VertexFormat).
package net.minecraft;

/**
 * Holds only a name, unlike Minecraft's format, which lists its vertex elements.
 */
public class class_293 {
    private final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** DrawMode */
    public enum class_5596 {
        /** TRIANGLE_STRIP */
        field_27380,
        /** QUADS */
        field_27382,
        /** DEBUG_LINES */
        field_29344;
    }
}
