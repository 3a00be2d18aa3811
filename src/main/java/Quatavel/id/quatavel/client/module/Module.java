/*
 * Base type for toggleable features. Each subclass passes its fixed name, description and
 * category, plus an initial key bind. Subclasses register settings through addSetting, usually
 * from field initializers. setEnabled runs the enable or disable hook only when the state actually
 * changes. The remaining hooks do nothing by default.
 */
package Quatavel.id.quatavel.client.module;

import Quatavel.id.quatavel.client.settings.Setting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_332;

/**
 * A toggleable feature with a name, a category, a key bind and its settings in the order they
 * were added.
 */
@Environment(EnvType.CLIENT)
public abstract class Module {

    private final String name;
    private final String description;
    private final Category category;
    /**
     * The only mutable identity field. It can be changed after construction through setKeybind.
     */
    private int keybind;
    /**
     * Starts false, so a new module is disabled and no hook has run.
     */
    private boolean enabled;
    private final List<Setting<?>> settings = new ArrayList<>();

    protected Module(String name, String description, Category category, int keybind) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.keybind = keybind;
    }

    /**
     * Returns the setting it was given, so a field can register and keep a setting in one
     * expression. The list keeps the order of registration.
     */
    protected <S extends Setting<?>> S addSetting(S setting) {
        settings.add(setting);
        return setting;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Category getCategory() {
        return category;
    }

    public int getKeybind() {
        return keybind;
    }

    public void setKeybind(int keybind) {
        this.keybind = keybind;
    }

    public List<Setting<?>> getSettings() {
        // A read-only view: changes can be made only through addSetting.
        return Collections.unmodifiableList(settings);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs onEnable or onDisable only when the state really changes.
     */
    public void setEnabled(boolean enabled) {
        // Setting the current state again returns early, so onEnable or onDisable never run twice
        // in a row.
        if (this.enabled == enabled) {
            return;
        }
        // The flag is updated before the hook runs, so isEnabled() already gives the new state
        // inside onEnable and onDisable.
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void onClientTick() {
    }

    public void onWorldRender(WorldRenderContext context) {
    }

    public void onHudRender(class_332 context, float tickDelta) {
    }
}
