// Stand-in for Minecraft's Mouse (net/minecraft/client/Mouse): the cursor position in window pixels.
package net.minecraft;

public class class_312 {
    /** x */
    public double field_1795;
    /** y */
    public double field_1794;

    /** getX */
    public double method_1603() {
        return field_1795;
    }

    /** getY */
    public double method_1604() {
        return field_1794;
    }
}
