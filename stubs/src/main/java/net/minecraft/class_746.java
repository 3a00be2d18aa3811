// Stand-in for Minecraft's ClientPlayerEntity (net/minecraft/client/network/ClientPlayerEntity).
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Takes only world and profile, unlike the real constructor, which also needs the client and
 * network handler.
 */
public class class_746 extends class_742 {
    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }
}
