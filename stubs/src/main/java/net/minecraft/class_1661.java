// Stand-in for Minecraft's PlayerInventory (net/minecraft/entity/player/PlayerInventory): 41 slots.
package net.minecraft;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        for (int i = 0; i < stacks.length; i++) stacks[i] = new class_1799(null);
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        // A slot of 41 or more throws here; Minecraft returns the empty stack.
        return stacks[slot];
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /** size */
    public int method_5439() {
        return stacks.length;
    }
}
