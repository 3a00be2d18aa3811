// Stand-in for Minecraft's ItemStack (net/minecraft/item/ItemStack): plain state, no game logic.
package net.minecraft;

public class class_1799 {
    /** isOf */
    public boolean method_31574(class_1792 p0) { return false; }
    /** contains */
    public boolean method_57826(class_9331 p0) { return false; }
    /** getItem */
    public class_1792 method_7909() { return null; }
    /** getDamage */
    public int method_7919() { return 0; }
    /** getMaxUseTime */
    public int method_7935(class_1309 p0) { return 0; }
    /** getMaxDamage */
    public int method_7936() { return 0; }
    /** getCount */
    public int method_7947() { return 0; }
    /** isEmpty */
    public boolean method_7960() { return false; }
    /** isDamageable */
    public boolean method_7963() { return false; }
    /** getUseAction */
    public class_1839 method_7976() { return null; }
}
