// Stand-in for Minecraft's StatusEffectInstance (net/minecraft/entity/effect/StatusEffectInstance): plain state, no game logic.
package net.minecraft;

public class class_1293 {
    /** isInfinite */
    public boolean method_48559() { return false; }
    /** getAmplifier */
    public int method_5578() { return 0; }
    /** getEffectType */
    public class_6880<class_1291> method_5579() { return null; }
    /** getDuration */
    public int method_5584() { return 0; }
}
