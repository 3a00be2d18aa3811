package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A number kept within min..max and on the grid of step counted from min.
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

    public double getStep() {
        return step;
    }

    public void set(double value) {
        double v = Math.max(min, Math.min(max, value));
        if (step > 0) {
            v = min + Math.round((v - min) / step) * step;
            // Rounding to the grid can step past max; the decimal round drops float noise.
            v = Math.min(max, Math.round(v * 1e9) / 1e9);
        }
        this.value = v;
    }

    @Override
    public void set(Double value) {
        set(value.doubleValue());
    }
}
