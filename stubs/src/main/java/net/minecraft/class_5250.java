// Stand-in for Minecraft's MutableText (net/minecraft/text/MutableText): plain state, no game logic.
package net.minecraft;

public class class_5250 implements class_2561 {
}
