/*
 * A plain data holder; Gson writes its public fields to gps.json by name and fills them again when
 * reading.
 */
package Quatavel.id.quatavel.client.gps;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A named block position in one dimension (its registry id, e.g. "minecraft:overworld").
 */
@Environment(EnvType.CLIENT)
public class GpsWaypoint {

	public String name;
	public String dimension;
	public int x;
	public int y;
	public int z;

	public GpsWaypoint(String name, String dimension, int x, int y, int z) {
		this.name = name;
		this.dimension = dimension;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static String coordsLabel(int x, int y, int z) {
		// For example, (10, 64, -3) gives "10, 64, -3".
		return x + ", " + y + ", " + z;
	}
}
