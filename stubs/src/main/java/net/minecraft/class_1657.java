// Stand-in for Minecraft's PlayerEntity (net/minecraft/entity/player/PlayerEntity): plain state, no game logic.
package net.minecraft;

public class class_1657 extends class_1309 {
    /** getInventory */
    public class_1661 method_31548() { return null; }
    /** getGameProfile */
    public com.mojang.authlib.GameProfile method_7334() { return null; }
    /** getHungerManager */
    public class_1702 method_7344() { return null; }
    /** getItemCooldownManager */
    public class_1796 method_7357() { return null; }
}
