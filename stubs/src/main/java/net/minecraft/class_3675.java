// Stand-in for Minecraft's InputUtil (net/minecraft/client/util/InputUtil): plain state, no game logic.
package net.minecraft;

public class class_3675 {
    /** isKeyPressed */
    public static boolean method_15987(long p0, int p1) { return false; }
    public enum class_307 {
        /** KEYSYM */
        field_1668;
    }
}
