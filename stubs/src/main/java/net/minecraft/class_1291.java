// Stand-in for Minecraft's StatusEffect (net/minecraft/entity/effect/StatusEffect): plain state, no game logic.
package net.minecraft;

public class class_1291 {
    /** getName */
    public class_2561 method_5560() { return null; }
    /** isBeneficial */
    public boolean method_5573() { return false; }
}
