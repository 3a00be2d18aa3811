/*
 * Holds swing choices as public settings for other code to read; the module overrides no hooks and
 * does nothing itself. template accepts only its fourteen listed names and starts at Default.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.ModeSetting;
import Quatavel.id.quatavel.client.settings.NumberSetting;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

/**
 * Swing template and slow swing; HeldItemRendererMixin and LivingEntitySwingMixin read them.
 */
@Environment(EnvType.CLIENT)
public class SwingAnimation extends Module {

    public final ModeSetting template = addSetting(new ModeSetting("Template", this, "Default",
            "Default", "Alternative", "Spin", "AltTilt", "AltBack", "BackTilt", "BackDefault", "Meteor", "Whirl",
            "OrbitSlash", "Bobrik", "SelfBack", "360", "DeadCode"));
    public final BooleanSetting slowAnim = addSetting(new BooleanSetting("Slow swing", this, false));
    /**
     * Step 1.0 keeps the duration whole within 1..40; NumberSetting.set turns 12.4 into 12 and 50
     * into 40.
     */
    public final NumberSetting slowAnimValue = addSetting(new NumberSetting("Swing duration", this, 12.0, 1.0, 40.0, 1.0));

    public SwingAnimation() {
        super(
                "SwingAnimation",
                "Шаблоны анимации удара + медленный взмах",
                Category.RENDER,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }
}
