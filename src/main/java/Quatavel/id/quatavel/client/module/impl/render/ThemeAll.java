/*
 * Stores the theme colour and blend strength that ThemeAllHelper reads through getColor and
 * getStrength; the helper applies them only while this module is enabled, and otherwise returns
 * colours unchanged.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

/**
 * One colour for the whole client; ThemeAllHelper blends toward it by the strength.
 */
@Environment(EnvType.CLIENT)
public class ThemeAll extends Module {

    private final ColorSetting color = addSetting(new ColorSetting("Color", this, 0xFF8A7CFF));
    /**
     * 0..1 in 0.05 steps; in tintArgb, 0 leaves the RGB as given and 1 replaces it with the theme
     * colour.
     */
    private final NumberSetting strength = addSetting(new NumberSetting("Strength", this, 0.5, 0.0, 1.0, 0.05));

    public ThemeAll() {
        super(
                "ThemeAll",
                "Единый цвет темы для HUD, меню и обводок",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    public int getColor() {
        return color.resolveArgb();
    }

    public float getStrength() {
        return strength.get().floatValue();
    }
}
