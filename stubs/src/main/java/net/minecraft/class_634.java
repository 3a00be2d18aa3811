// Stand-in for Minecraft's ClientPlayNetworkHandler (net/minecraft/client/network/ClientPlayNetworkHandler):
// no server; it keeps the chat lines the player sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_634 {
    public final List<String> sentChat = new ArrayList<>();

    /** getPlayerListEntry */
    public class_640 method_2871(UUID uuid) {
        // Never null here, while Minecraft gives null for an unknown player.
        return new class_640();
    }

    /** sendChatMessage */
    public void method_45729(String message) {
        sentChat.add(message);
    }
}
