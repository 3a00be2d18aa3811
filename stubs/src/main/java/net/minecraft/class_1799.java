// Stand-in for Minecraft's ItemStack (net/minecraft/item/ItemStack).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1799 {
    private final class_1792 item;
    private int count;
    private int damage;
    private final Set<class_9331<?>> components = new HashSet<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = item == null ? 0 : count;
    }

    /** set: adds a component. */
    public <T> T method_57379(class_9331<? super T> type, T value) {
        components.add(type);
        // Returns null and keeps no value in this stub, unlike Minecraft, which stores the value
        // and returns the old one.
        return null;
    }

    /** setDamage */
    public void method_7974(int damage) {
        this.damage = damage;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    /** contains */
    public boolean method_57826(class_9331<?> type) {
        return components.contains(type);
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** getDamage */
    public int method_7919() {
        return damage;
    }

    /** getMaxUseTime */
    public int method_7935(class_1309 user) {
        // Always 32 in this stub, unlike Minecraft, where it depends on the item.
        return 32;
    }

    /** getMaxDamage */
    public int method_7936() {
        return item == null ? 0 : item.maxDamage;
    }

    /** getCount */
    public int method_7947() {
        return count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /** isDamageable */
    public boolean method_7963() {
        return method_7936() > 0;
    }

    /** getUseAction */
    public class_1839 method_7976() {
        return item == null ? null : item.useAction;
    }
}
