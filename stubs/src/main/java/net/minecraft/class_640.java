// Stand-in for Minecraft's PlayerListEntry (net/minecraft/client/network/PlayerListEntry).
package net.minecraft;

public class class_640 {
    /** getSkinTextures */
    public class_8685 method_52810() {
        // Always the default skin here, unlike Minecraft, which gives the profile's own textures
        // once they load.
        return class_8685.DEFAULT;
    }
}
