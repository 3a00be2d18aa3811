/*
 * Holds the settings for outlining the aimed block and hands them out through getters. Mode
 * chooses line-only or fill, both colors pass through ThemeAllHelper.unifyArgb, and width and
 * see-through are read straight from their settings. It draws nothing itself.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BlockOutline extends Module {

    private final ModeSetting mode = addSetting(new ModeSetting("Mode", this, "Line", "Line", "Fill"));
    private final ColorSetting lineColor = addSetting(new ColorSetting("Line", this, 0xFFFFFFFF));
    /**
     * ClickGUI shows the fill color only while Mode is "Fill"; the stored value is kept in either
     * mode.
     */
    private final ColorSetting fillColor = addSetting(new ColorSetting("Fill", this, 0x5500AAFF) {
        @Override
        public boolean isVisibleInClickGui() {
            return "Fill".equals(mode.get());
        }
    });
    /**
     * Width ranges from 0.5 to 5.0 in 0.25 steps, default 2.0; getOutlineLineWidth narrows it to
     * float.
     */
    private final NumberSetting outlineWidth = addSetting(new NumberSetting("Толщина линии", this, 2.0, 0.5, 5.0, 0.25));
    private final BooleanSetting seeThrough = addSetting(new BooleanSetting("Сквозь блоки", this, false));

    public BlockOutline() {
        super(
                "Block Outline",
                "Обводка блока по прицелу (VoxelShape); Fill — заливка под линиями",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    public boolean isFillMode() {
        return "Fill".equals(mode.get());
    }

    public boolean isSeeThrough() {
        return seeThrough.isEnabled();
    }

    public float getOutlineLineWidth() {
        return outlineWidth.get().floatValue();
    }

    /**
     * Colors are resolved and unified on every call, so nothing here caches a stale theme color.
     */
    public int getLineArgb() {
        return ThemeAllHelper.unifyArgb(lineColor.resolveArgb());
    }

    public int getFillArgb() {
        return ThemeAllHelper.unifyArgb(fillColor.resolveArgb());
    }
}
