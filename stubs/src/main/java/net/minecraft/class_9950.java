// Stand-in for Minecraft's PlayerCapeModel (net/minecraft/client/render/entity/model/PlayerCapeModel).
package net.minecraft;

public class class_9950 extends class_583<class_10055> {
    /** cape */
    public final class_630 field_52927 = new class_630();

    public class_9950(class_630 root) {
        super(root);
    }
}
