// Stand-in for Minecraft's ClientPlayNetworkHandler (net/minecraft/client/network/ClientPlayNetworkHandler): plain state, no game logic.
package net.minecraft;

public class class_634 {
    /** getPlayerListEntry */
    public class_640 method_2871(java.util.UUID p0) { return null; }
}
