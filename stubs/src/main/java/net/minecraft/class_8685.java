// Stand-in for Minecraft's SkinTextures (net/minecraft/client/util/SkinTextures): a skin and its model.
package net.minecraft;

public class class_8685 {
    public static final class_8685 DEFAULT = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"), null);
    private final class_2960 texture;
    private final class_7920 model;

    public class_8685(class_2960 texture, class_7920 model) {
        this.texture = texture;
        this.model = model;
    }

    /** model */
    public class_7920 comp_1629() {
        return model;
    }

    /** Model */
    public enum class_7920 {
        /** SLIM */
        field_41122;
    }
}
