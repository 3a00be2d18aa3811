/*
 * Declares a RENDER module with a fog colour setting and a flag, on by default, that controls
 * whether it appears in the HUD. The HUD reads the flag and a hex label of the colour.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FogColor extends Module {

    private final ColorSetting color = addSetting(new ColorSetting("Color", this, 0xFF8899FF));
    /**
     * The default is true, so the label is shown until the player turns this setting off.
     */
    private final BooleanSetting showInHud = addSetting(new BooleanSetting("Show in HUD", this, true));

    public FogColor() {
        super(
                "FogColor",
                "Свой цвет тумана (fog color)",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    public boolean shouldShowInHud() {
        return showInHud.isEnabled();
    }

    /** The fog colour as #RRGGBB. */
    public String getHudLabel() {
        // The alpha byte is masked off and the rest printed as six upper-case hex digits. The
        // default 0xFF8899FF gives "#8899FF".
        return String.format("#%06X", color.resolveArgb() & 0xFFFFFF);
    }
}
