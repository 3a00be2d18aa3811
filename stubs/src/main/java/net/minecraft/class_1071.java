// Stand-in for Minecraft's PlayerSkinProvider (net/minecraft/client/texture/PlayerSkinProvider): plain state, no game logic.
package net.minecraft;

public class class_1071 {
    /** getSkinTextures */
    public class_8685 method_52862(com.mojang.authlib.GameProfile p0) { return null; }
}
