/*
 * A Boolean Setting; isEnabled unboxes the value, and toggle stores its negation through set, so
 * any override of set still applies.
 */
package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BooleanSetting extends Setting<Boolean> {

    public BooleanSetting(String name, Module module, boolean value) {
        super(name, module, value);
    }

    public boolean isEnabled() {
        return get();
    }

    public void toggle() {
        set(!get());
    }
}
