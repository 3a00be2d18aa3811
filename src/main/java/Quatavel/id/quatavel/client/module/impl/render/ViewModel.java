/*
 * Holds first-person item transforms as public NumberSettings: a position offset, three rotations
 * and a scale for the main hand, then the same seven for the off hand. The module overrides no
 * hooks, and readers use the fields directly. Every value is snapped to its step and clamped to
 * its range by NumberSetting.set, also when it is first set in the constructor.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.NumberSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

/**
 * First-person item offsets, rotations and scale per hand; HeldItemRendererMixin reads them.
 */
@Environment(EnvType.CLIENT)
public class ViewModel extends Module {

    /**
     * Offsets run -2..2 in 0.01 steps and default to 0; e.g. 2.5 is clamped to 2.0.
     */
    public final NumberSetting posMainX = addSetting(new NumberSetting("Main X", this, 0.0, -2.0, 2.0, 0.01));
    public final NumberSetting posMainY = addSetting(new NumberSetting("Main Y", this, 0.0, -2.0, 2.0, 0.01));
    public final NumberSetting posMainZ = addSetting(new NumberSetting("Main Z", this, 0.0, -2.0, 2.0, 0.01));
    /**
     * Rotations are whole numbers from -180 to 180, default 0; 45.6 is stored as 46.
     */
    public final NumberSetting rotMainX = addSetting(new NumberSetting("Main rot X", this, 0.0, -180.0, 180.0, 1.0));
    public final NumberSetting rotMainY = addSetting(new NumberSetting("Main rot Y", this, 0.0, -180.0, 180.0, 1.0));
    public final NumberSetting rotMainZ = addSetting(new NumberSetting("Main rot Z", this, 0.0, -180.0, 180.0, 1.0));
    /**
     * Scale runs 0.1..2.0, default 1.0, so it never reaches zero or goes negative.
     */
    public final NumberSetting mainScale = addSetting(new NumberSetting("Main scale", this, 1.0, 0.1, 2.0, 0.01));
    /**
     * Off-hand fields match the main-hand ranges, steps and defaults one for one.
     */
    public final NumberSetting posOffX = addSetting(new NumberSetting("Off X", this, 0.0, -2.0, 2.0, 0.01));
    public final NumberSetting posOffY = addSetting(new NumberSetting("Off Y", this, 0.0, -2.0, 2.0, 0.01));
    public final NumberSetting posOffZ = addSetting(new NumberSetting("Off Z", this, 0.0, -2.0, 2.0, 0.01));
    public final NumberSetting rotOffX = addSetting(new NumberSetting("Off rot X", this, 0.0, -180.0, 180.0, 1.0));
    public final NumberSetting rotOffY = addSetting(new NumberSetting("Off rot Y", this, 0.0, -180.0, 180.0, 1.0));
    public final NumberSetting rotOffZ = addSetting(new NumberSetting("Off rot Z", this, 0.0, -180.0, 180.0, 1.0));
    public final NumberSetting offScale = addSetting(new NumberSetting("Off scale", this, 1.0, 0.1, 2.0, 0.01));

    public ViewModel() {
        super(
                "ViewModel",
                "Позиция, поворот и размер предмета в руке (main / off hand)",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
