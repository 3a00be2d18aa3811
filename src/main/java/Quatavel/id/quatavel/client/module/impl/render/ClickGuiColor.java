/*
 * Declares a RENDER module that holds one colour setting, Accent, and exposes its resolved ARGB
 * value. It has no default key and overrides no hooks.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.ColorSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ClickGuiColor extends Module {

    /**
     * Registered as a field initializer, so the setting is in the settings list before the
     * constructor body runs.
     */
    private final ColorSetting accent = addSetting(new ColorSetting("Accent", this, 0xFF8A7CFF));

    public ClickGuiColor() {
        super(
                "ClickGuiColor",
                "Цвет акцента ClickGUI",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    /**
     * Returns whatever the colour setting resolves to at call time. Changes made in the setting
     * show up on the next call.
     */
    public int getAccentArgb() {
        return accent.resolveArgb();
    }
}
