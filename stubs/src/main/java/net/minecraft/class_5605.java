// Stand-in for Minecraft's Dilation (net/minecraft/client/model/Dilation): plain state, no game logic.
package net.minecraft;

public class class_5605 {
    /** NONE */
    public static class_5605 field_27715;
}
