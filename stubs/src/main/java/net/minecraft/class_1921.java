// Stand-in for Minecraft's RenderLayer (net/minecraft/client/render/RenderLayer): a named layer.
package net.minecraft;

public class class_1921 {
    private static final class_1921 LINES = new class_1921("lines", class_293.class_5596.field_29344, class_290.field_29337);
    private static final class_1921 DEBUG_FILLED_BOX = new class_1921("debug_filled_box", class_293.class_5596.field_27380, class_290.field_1576);
    private final String name;
    final class_293.class_5596 drawMode;
    final class_293 format;

    private class_1921(String name, class_293.class_5596 drawMode, class_293 format) {
        this.name = name;
        this.drawMode = drawMode;
        this.format = format;
    }

    /** getLines */
    public static class_1921 method_23594() {
        return LINES;
    }

    /** getDebugFilledBox */
    public static class_1921 method_49047() {
        return DEBUG_FILLED_BOX;
    }

    /** getGuiTextured */
    public static class_1921 method_62277(class_2960 texture) {
        // Builds a new layer on every call in this stub, unlike Minecraft, which caches one per
        // texture.
        return new class_1921("gui_textured:" + texture, class_293.class_5596.field_27382, class_290.field_1575);
    }

    @Override
    public String toString() {
        return name;
    }
}
