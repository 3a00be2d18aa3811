// Stand-in for Minecraft's EntityModel (net/minecraft/client/render/entity/model/EntityModel).
package net.minecraft;

public abstract class class_583<T> {
    protected final class_630 root;

    protected class_583(class_630 root) {
        this.root = root;
    }
}
