// Stand-in for Minecraft's Text (net/minecraft/text/Text): plain state, no game logic.
package net.minecraft;

public interface class_2561 {
    /** literal */
    public static class_5250 method_43470(String p0) { return null; }
}
