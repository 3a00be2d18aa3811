/*
 * A Setting holding a packed ARGB int; resolveArgb returns the stored value unchanged, alpha in
 * the top byte.
 */
package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * An ARGB colour.
 */
@Environment(EnvType.CLIENT)
public class ColorSetting extends Setting<Integer> {

    public ColorSetting(String name, Module module, int argb) {
        super(name, module, argb);
    }

    public int resolveArgb() {
        return get();
    }
}
