// Stand-in for Minecraft's GameOptions (net/minecraft/client/option/GameOptions).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Every option here is a fixed default, whereas the real class is built with a client and an
 * options file and loads saved values from it.
 */
public class class_315 {
    /** language */
    public String field_1883 = "en_us";
    /** forwardKey */
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    /** leftKey */
    public final class_304 field_1913 = new class_304("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    /** backKey */
    public final class_304 field_1881 = new class_304("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    /** rightKey */
    public final class_304 field_1849 = new class_304("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    /** jumpKey */
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** chatKey */
    public final class_304 field_1890 = new class_304("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    private class_5498 perspective = class_5498.field_26664;

    /** getPerspective */
    public class_5498 method_31044() {
        return perspective;
    }

    /** setPerspective */
    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
