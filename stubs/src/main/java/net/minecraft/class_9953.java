// Stand-in for Minecraft's ModelTransformer (net/minecraft/client/render/entity/model/ModelTransformer): plain state, no game logic.
package net.minecraft;

public interface class_9953 {
}
