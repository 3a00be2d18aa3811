// Stand-in for Minecraft's Item (net/minecraft/item/Item): a name, a stack size and a use action.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final String name;
    public int maxDamage;
    public class_1839 useAction;

    public class_1792(String name) {
        this.name = name;
    }

    public class_1792() {
        this("item");
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getName */
    public class_2561 method_63680() {
        // A literal name in this stub, unlike Minecraft's translatable item name.
        return class_2561.method_43470(name);
    }
}
