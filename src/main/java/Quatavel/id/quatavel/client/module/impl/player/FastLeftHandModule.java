/*
 * Declares a PLAYER-category module named FastLeftHand with a Russian description and no default
 * key. It has no settings and overrides no hooks.
 */
package Quatavel.id.quatavel.client.module.impl.player;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FastLeftHandModule extends Module {

    public FastLeftHandModule() {
        super(
                "FastLeftHand",
                "Быстрая анимация левой руки",
                Category.PLAYER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
