// Stand-in for Minecraft's ItemCooldownManager (net/minecraft/entity/player/ItemCooldownManager): plain state, no game logic.
package net.minecraft;

public class class_1796 {
    /** isCoolingDown */
    public boolean method_7904(class_1799 p0) { return false; }
    /** getCooldownProgress */
    public float method_7905(class_1799 p0, float p1) { return 0.0F; }
}
