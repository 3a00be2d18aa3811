// Stand-in for Minecraft's InputUtil (net/minecraft/client/util/InputUtil): key state comes from a
// table that the launcher or a test sets.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    private static final Set<Integer> DOWN = new HashSet<>();

    /** Marks a key held or released in the stand-in's key table. */
    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }

    /** isKeyPressed */
    public static boolean method_15987(long handle, int key) {
        // The window handle is ignored and the key is read from the table, not through GLFW's
        // glfwGetKey as in Minecraft.
        return DOWN.contains(key);
    }

    /** fromKeyCode */
    public static class_306 method_15985(int keyCode, int scanCode) {
        return new class_306(class_307.field_1668, keyCode);
    }

    /** Key */
    public static final class class_306 {
        private final class_307 type;
        private final int code;

        class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        /** getCode */
        public int method_1444() {
            return code;
        }
    }

    /** Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668;
    }
}
