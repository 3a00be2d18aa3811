/*
 * Declares a COSMETICS module with three cape toggles: custom and vanilla start on, and friends'
 * capes starts off. It has no default key. The toggles are public fields, and a fixed list of them
 * is offered for a cosmetics menu.
 */
package Quatavel.id.quatavel.client.module.impl.render;

import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.settings.BooleanSetting;
import Quatavel.id.quatavel.client.settings.Setting;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Cosmetics extends Module {

    /**
     * These fields are public, so other code can read each toggle directly without searching the
     * settings list.
     */
    public final BooleanSetting customCape = addSetting(new BooleanSetting("Custom cape", this, true));
    public final BooleanSetting vanillaCape = addSetting(new BooleanSetting("Vanilla cape", this, true));
    public final BooleanSetting friendsCapes = addSetting(new BooleanSetting("Friends' capes", this, false));

    public Cosmetics() {
        super(
                "Cosmetics",
                "Плащи: кастом / ваниль / у друзей",
                Category.COSMETICS,
                GLFW.GLFW_KEY_UNKNOWN
        );
    }

    /**
     * A new fixed list of the three toggles in declaration order, separate from the modifiable
     * registration list. It has the same order and members as getSettings().
     */
    public List<Setting<?>> settingsForCosmeticsMenu() {
        return List.of(customCape, vanillaCape, friendsCapes);
    }
}
