// Stand-in for Minecraft's PlayerEntity (net/minecraft/entity/player/PlayerEntity).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 cooldownManager = new class_1796();

    public class_1657(GameProfile profile) {
        this.profile = profile;
        // Sets the profile name as a custom name in this stub, unlike Minecraft, where a new
        // player has none.
        method_5665(class_2561.method_43470(profile.getName()));
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** getHungerManager */
    public class_1702 method_7344() {
        return hungerManager;
    }

    /** getItemCooldownManager */
    public class_1796 method_7357() {
        return cooldownManager;
    }
}
