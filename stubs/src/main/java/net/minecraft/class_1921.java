// Stand-in for Minecraft's RenderLayer (net/minecraft/client/render/RenderLayer): plain state, no game logic.
package net.minecraft;

public class class_1921 {
    /** getLines */
    public static class_1921 method_23594() { return null; }
    /** getDebugFilledBox */
    public static class_1921 method_49047() { return null; }
    /** getGuiTextured */
    public class_1921 method_62277(class_2960 p0) { return null; }
}
