/*
 * A Double Setting snapped to multiples of step and clamped to min..max. Both set overloads end in
 * the double version, which the constructor also calls to normalise the initial value.
 */
package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A number on the grid of multiples of step, kept within min..max.
 */
@Environment(EnvType.CLIENT)
public class NumberSetting extends Setting<Double> {

    private final double min;
    private final double max;
    private final double step;

    public NumberSetting(String name, Module module, double value, double min, double max, double step) {
        super(name, module, value);
        this.min = min;
        this.max = max;
        this.step = step;
        set(value);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public void set(double value) {
        double v = value;
        // A step of 0 or less skips snapping and only clamps.
        if (step > 0) {
            // The decimal round drops float noise (90 * 0.01 gives 0.9000000000000001).
            v = Math.round(Math.round(v / step) * step * 1e9) / 1e9;
        }
        // Clamping runs after snapping, so if min is not a multiple of step, the clamped minimum
        // stays off the grid.
        this.value = Math.max(min, Math.min(max, v));
    }

    @Override
    public void set(Double value) {
        set(value.doubleValue());
    }
}
