// Stand-in for Minecraft's PlayerSkinProvider (net/minecraft/client/texture/PlayerSkinProvider).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    /** getSkinTextures */
    public class_8685 method_52862(GameProfile profile) {
        // Ignores the profile in this stub, unlike Minecraft, which looks up that profile's skin.
        return class_8685.DEFAULT;
    }
}
