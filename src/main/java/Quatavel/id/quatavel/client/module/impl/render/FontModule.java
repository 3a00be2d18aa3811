/*
 * Declares a RENDER module whose only setting is a mode setting named Font. The names sfui and
 * biko are passed to it. It has no default key and overrides no hooks.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.ModeSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

/**
 * Which shipped MSDF font Fonts.sfui draws with.
 */
@Environment(EnvType.CLIENT)
public class FontModule extends Module {

    /**
     * A public field, so the font choice can be read directly from the module instance.
     */
    public final ModeSetting font = addSetting(new ModeSetting("Font", this, "sfui", "sfui", "biko"));

    public FontModule() {
        super(
                "Font",
                "Шрифт клиента (sfui / biko)",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
