/*
 * Keeps the waypoint list in memory, reading it from gps.json on the first getAll. After every add
 * or remove it rewrites the whole file, so the file always matches the list.
 */
package Quatavel.id.quatavel.client.gps;

import Quatavel.id.quatavel.client.config.ConfigManager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The waypoints, kept in gps.json beside the config.
 */
@Environment(EnvType.CLIENT)
public final class GpsStorage {

	private static final String FILE = "gps.json";
	private static List<GpsWaypoint> waypoints;

	private GpsStorage() {
	}

	public static List<GpsWaypoint> getAll() {
		if (waypoints == null) {
			List<GpsWaypoint> read = ConfigManager.readJson(FILE, new TypeToken<List<GpsWaypoint>>() { }.getType());
			waypoints = read == null ? new ArrayList<>() : new ArrayList<>(read);
		}
		return waypoints;
	}

	public static void add(GpsWaypoint waypoint) {
		getAll().add(waypoint);
		// Writes the field directly, which is safe because getAll has just filled it.
		ConfigManager.writeJson(FILE, waypoints);
	}

	public static void remove(GpsWaypoint waypoint) {
		// GpsWaypoint does not override equals, so only the very same object is removed, never an
		// equal-looking copy.
		getAll().remove(waypoint);
		ConfigManager.writeJson(FILE, waypoints);
	}
}
