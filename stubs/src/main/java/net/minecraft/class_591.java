// Stand-in for Minecraft's PlayerEntityModel (net/minecraft/client/render/entity/model/PlayerEntityModel).
package net.minecraft;

public class class_591 extends class_572<class_10055> {
    private final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.thinArms = thinArms;
    }

    /** getTexturedModelData */
    public static class_5609 method_32028(class_5605 dilation, boolean slim) {
        // The dilation is ignored and no parts are built.
        return new class_5609(slim, false);
    }
}
