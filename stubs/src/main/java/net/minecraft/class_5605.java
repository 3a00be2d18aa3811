// Stand-in for Minecraft's Dilation (net/minecraft/client/model/Dilation).
package net.minecraft;

public class class_5605 {
    /** NONE */
    public static final class_5605 field_27715 = new class_5605();
}
