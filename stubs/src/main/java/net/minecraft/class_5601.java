// Stand-in for Minecraft's EntityModelLayer (net/minecraft/client/render/entity/model/EntityModelLayer): plain state, no game logic.
package net.minecraft;

public class class_5601 {
}
