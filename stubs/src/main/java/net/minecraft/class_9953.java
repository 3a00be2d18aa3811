// Stand-in for Minecraft's ModelTransformer (net/minecraft/client/render/entity/model/ModelTransformer).
package net.minecraft;

@FunctionalInterface
public interface class_9953 {
    class_5609 apply(class_5609 data);
}
