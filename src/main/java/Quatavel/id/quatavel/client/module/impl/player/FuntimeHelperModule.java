/*
 * Declares a PLAYER-category module named FuntimeHelper with a Russian description and no default
 * key bind. It has no settings and overrides no hooks.
 */
package Quatavel.id.quatavel.client.module.impl.player;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FuntimeHelperModule extends Module {

    public FuntimeHelperModule() {
        super(
                "FuntimeHelper",
                "Помощник для сервера (подсказки, таймеры)",
                Category.PLAYER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
