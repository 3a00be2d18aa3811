/*
 * Base for a module's named value: name and owning module never change after construction, while
 * value is protected so subclasses can store a normalised value without going through set.
 */
package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One named value of a module.
 */
@Environment(EnvType.CLIENT)
public abstract class Setting<T> {

    private final String name;
    private final Module module;
    /**
     * get and set are the public path; subclasses override them to validate (ModeSetting),
     * normalise (NumberSetting) or compute the value (GpsMarkersSetting).
     */
    protected T value;

    protected Setting(String name, Module module, T value) {
        this.name = name;
        this.module = module;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Module getModule() {
        return module;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    /**
     * Subclasses hide a setting from the ClickGUI while it does not apply.
     */
    public boolean isVisibleInClickGui() {
        return true;
    }
}
