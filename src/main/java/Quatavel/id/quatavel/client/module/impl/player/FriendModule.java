/*
 * Declares a PLAYER-category module named Friends with a Russian description and no default key.
 * It has no settings and overrides no Module hooks.
 */
package Quatavel.id.quatavel.client.module.impl.player;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FriendModule extends Module {

    public FriendModule() {
        super(
                "Friends",
                "Друзья: список ников (FriendStorage)",
                Category.PLAYER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
