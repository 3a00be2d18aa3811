// Stand-in for Minecraft's ItemCooldownManager (net/minecraft/entity/player/ItemCooldownManager):
// per item, the cooldown's remaining share, set by a test or the launcher.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Float> progress = new HashMap<>();

    /** set: the item is cooling down, ticks > 0 meaning fully. */
    public void method_62835(class_1799 stack, int ticks) {
        progress.put(stack.method_7909(), ticks > 0 ? 1.0F : 0.0F);
    }

    /** isCoolingDown */
    public boolean method_7904(class_1799 stack) {
        return method_7905(stack, 0.0F) > 0.0F;
    }

    /** getCooldownProgress */
    public float method_7905(class_1799 stack, float tickDelta) {
        // Ignores tickDelta and never falls over time in this stub, unlike Minecraft's cooldowns.
        return progress.getOrDefault(stack.method_7909(), 0.0F);
    }
}
