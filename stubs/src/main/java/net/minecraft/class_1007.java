// Stand-in for Minecraft's PlayerEntityRenderer (net/minecraft/client/render/entity/PlayerEntityRenderer).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_10055, class_591> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        // The model gets a new class_630 rather than a part from ctx, and no feature layers or
        // shadow size are set, unlike Minecraft's renderer.
        super(ctx, new class_591(new class_630(), slim));
    }
}
