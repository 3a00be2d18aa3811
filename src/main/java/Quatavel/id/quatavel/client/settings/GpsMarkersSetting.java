/*
 * A Setting whose value is recomputed on each read: get ignores the stored 0 and returns the size
 * of GpsStorage.getAll(), so set never changes what it reports.
 */
package Quatavel.id.quatavel.client.settings;

import Quatavel.id.quatavel.client.gps.GpsStorage;
import Quatavel.id.quatavel.client.module.Module;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The GPS waypoints as a ClickGUI row: its value is their count, and the row opens the manager.
 */
@Environment(EnvType.CLIENT)
public class GpsMarkersSetting extends Setting<Integer> {

    public GpsMarkersSetting(Module module) {
        super("Markers", module, 0);
    }

    @Override
    public Integer get() {
        return GpsStorage.getAll().size();
    }
}
