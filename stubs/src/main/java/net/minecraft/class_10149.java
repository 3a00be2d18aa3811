// Stand-in for Minecraft's Defines (net/minecraft/client/gl/Defines): shader defines, none kept.
package net.minecraft;

public class class_10149 {
    /** EMPTY */
    public static final class_10149 field_53930 = new class_10149();
}
