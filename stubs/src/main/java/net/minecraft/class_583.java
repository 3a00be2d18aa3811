// Stand-in for Minecraft's EntityModel (net/minecraft/client/render/entity/model/EntityModel): plain state, no game logic.
package net.minecraft;

public class class_583 {
}
