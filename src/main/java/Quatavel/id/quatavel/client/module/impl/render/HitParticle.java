/*
 * Declares a RENDER-category module that holds no settings and overrides nothing, so it does no
 * work itself; its constructor passes Module a name, description and GLFW_KEY_UNKNOWN.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class HitParticle extends Module {

    public HitParticle() {
        super(
                "HitParticle",
                "Частицы при ударе по цели",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
