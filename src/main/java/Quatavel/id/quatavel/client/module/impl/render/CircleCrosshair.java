/*
 * Declares a RENDER-category module named CircleCrosshair with a Russian description and no
 * default key. It has no settings and overrides no hooks.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CircleCrosshair extends Module {

    public CircleCrosshair() {
        super(
                "CircleCrosshair",
                "Круглый прицел вместо ванильного",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
