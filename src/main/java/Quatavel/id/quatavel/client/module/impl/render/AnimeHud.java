/*
 * Declares a RENDER-category module named AnimeHud with a Russian description, no default key and
 * no settings. It overrides no Module hooks.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class AnimeHud extends Module {

    public AnimeHud() {
        super(
                "AnimeHud",
                "Аниме-персонаж в углу HUD",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
