/*
 * A String Setting limited to the modes given at construction, kept in order in an immutable
 * List.of list; set rejects unlisted values and cycle walks that order.
 */
package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.module.Module;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One of a fixed list of modes.
 */
@Environment(EnvType.CLIENT)
public class ModeSetting extends Setting<String> {

    private final List<String> modes;

    public ModeSetting(String name, Module module, String value, String... modes) {
        super(name, module, value);
        // The initial value goes straight to Setting's constructor, not through set, so it is not
        // checked against this list.
        this.modes = List.of(modes);
    }

    /**
     * Only a listed mode is taken; anything else leaves the value as it is.
     */
    @Override
    public void set(String value) {
        // Example: with modes Line and Fill, set("Dots") leaves the current mode in place.
        if (modes.contains(value)) {
            super.set(value);
        }
    }

    /** Steps to the next mode, wrapping after the last. */
    public void cycle() {
        set(modes.get((modes.indexOf(get()) + 1) % modes.size()));
    }
}
