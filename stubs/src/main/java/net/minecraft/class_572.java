// Stand-in for Minecraft's BipedEntityModel (net/minecraft/client/render/entity/model/BipedEntityModel).
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    /** BABY_TRANSFORMER */
    public static final class_9953 field_52918 = data -> new class_5609(data.slim(), true);
    /** head */
    public final class_630 field_3398 = new class_630();
    /** body */
    public final class_630 field_3391 = new class_630();
    /** rightArm */
    public final class_630 field_3401 = new class_630();
    /** leftArm */
    public final class_630 field_27433 = new class_630();
    /** rightLeg */
    public final class_630 field_3392 = new class_630();
    /** leftLeg */
    public final class_630 field_3397 = new class_630();

    /**
     * Parts here are new and unlinked to root, while the real constructor takes each part from
     * root by name.
     */
    public class_572(class_630 root) {
        super(root);
    }
}
