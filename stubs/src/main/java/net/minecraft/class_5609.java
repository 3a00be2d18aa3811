// Stand-in for Minecraft's ModelData (net/minecraft/client/model/ModelData): the flags it was built with.
package net.minecraft;

public record class_5609(boolean slim, boolean baby) {
}
