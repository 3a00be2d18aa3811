// Stand-in for Minecraft's KeyBinding (net/minecraft/client/option/KeyBinding): a bound key with its
// held state and a count of presses not yet handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final String category;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    /**
     * The type argument is ignored and the key is matched by code alone, unlike Minecraft, which
     * stores a typed key that can be rebound.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    /** onKeyPressed: counts one press for every binding on the key. */
    public static void method_1420(class_3675.class_306 key) {
        for (class_304 b : ALL) {
            if (b.code == key.method_1444()) b.timesPressed++;
        }
    }

    /** setKeyPressed */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 b : ALL) {
            if (b.code == key.method_1444()) b.pressed = pressed;
        }
    }

    /** isPressed */
    public boolean method_1434() {
        return pressed;
    }

    /** wasPressed */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public String getCategory() {
        return category;
    }
}
