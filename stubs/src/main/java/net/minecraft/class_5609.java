// Stand-in for Minecraft's ModelData (net/minecraft/client/model/ModelData): plain state, no game logic.
package net.minecraft;

public class class_5609 {
}
