// Stand-in for Minecraft's LivingEntity (net/minecraft/entity/LivingEntity): health, effects,
// equipment and the item in use.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    /** hurtTime */
    public int field_6235;
    private float health = 20.0F;
    private final List<class_1293> effects = new ArrayList<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private class_1799 mainHand = new class_1799(null);
    private class_1799 offHand = new class_1799(null);
    public boolean usingItem;
    public int itemUseTimeLeft;

    /** setHealth */
    public void method_6033(float health) {
        // Not clamped in this stub, unlike Minecraft, which clamps health to 0..max health.
        this.health = health;
    }

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) {
        // Appends even a repeat of one effect type in this stub, unlike Minecraft, which keeps one
        // instance per type.
        return effects.add(effect);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    /** getItemUseTimeLeft */
    public int method_6014() {
        return itemUseTimeLeft;
    }

    /** getStatusEffects */
    public Collection<class_1293> method_6026() {
        return effects;
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** getMaxHealth */
    public float method_6063() {
        // Fixed in this stub, unlike Minecraft, which reads the max-health attribute.
        return 20.0F;
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return mainHand;
    }

    /** getOffHandStack */
    public class_1799 method_6079() {
        return offHand;
    }

    /** getActiveHand */
    public class_1268 method_6058() {
        return class_1268.field_5808;
    }

    /** getMainArm */
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    /** isUsingItem */
    public boolean method_6115() {
        return usingItem;
    }

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, new class_1799(null));
    }
}
