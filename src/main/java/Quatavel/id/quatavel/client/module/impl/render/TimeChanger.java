/*
 * Keeps a time-of-day tick value and a HUD flag; getHudLabel turns the tick into a 24-hour clock
 * string. The module overrides no hooks itself.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TimeChanger extends Module {

    /**
     * 0..24000 in steps of 100 ticks, which the label shows as 6-minute steps.
     */
    private final NumberSetting time = addSetting(new NumberSetting("Time", this, 6000.0, 0.0, 24000.0, 100.0));
    private final BooleanSetting showInHud = addSetting(new BooleanSetting("Show in HUD", this, true));

    public TimeChanger() {
        super(
                "TimeChanger",
                "Своё время суток на клиенте (time of day)",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    public boolean shouldShowInHud() {
        return showInHud.isEnabled();
    }

    /** The set time of day as a clock, tick 0 being 06:00. */
    public String getHudLabel() {
        // 1000 ticks make 60 minutes; e.g. 6000 gives 360 minutes, hour (6 + 6) % 24 = 12, so
        // "12:00", and both 0 and 24000 show "06:00".
        int minutes = (int) Math.round(time.get() * 60.0 / 1000.0);
        return String.format("%02d:%02d", (minutes / 60 + 6) % 24, minutes % 60);
    }
}
