// Stand-in for Minecraft's LivingEntityRenderer (net/minecraft/client/render/entity/LivingEntityRenderer).
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> {
    /** model */
    protected M field_4737;

    /**
     * Ignores ctx and takes no shadow radius, unlike the real constructor.
     */
    protected class_922(class_5617.class_5618 ctx, M model) {
        this.field_4737 = model;
    }
}
