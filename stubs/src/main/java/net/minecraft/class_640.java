// Stand-in for Minecraft's PlayerListEntry (net/minecraft/client/network/PlayerListEntry): plain state, no game logic.
package net.minecraft;

public class class_640 {
    /** getSkinTextures */
    public class_8685 method_52810() { return null; }
}
