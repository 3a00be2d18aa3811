// Stand-in for Minecraft's SignedMessage (net/minecraft/network/message/SignedMessage).
package net.minecraft;

public class class_7471 {
}
