// Stand-in for Minecraft's Tessellator (net/minecraft/client/render/Tessellator): plain state, no game logic.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    /** getInstance */
    public static class_289 method_1348() { return INSTANCE; }
    /** begin */
    public class_287 method_60827(class_293.class_5596 p0, class_293 p1) { return new class_287(); }
}
