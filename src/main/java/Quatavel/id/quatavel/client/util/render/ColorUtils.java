/*
 * Packs separate channels into ARGB ints and interpolates between two packed colours one channel
 * at a time.
 */
package Quatavel.id.quatavel.client.util.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ColorUtils {

	private ColorUtils() {
	}

	public static int rgba(int r, int g, int b, int a) {
		// Each channel is masked to 8 bits, so r = 256 becomes 0 instead of spilling into alpha.
		return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
	}

	public static int rgb(int r, int g, int b) {
		return rgba(r, g, b, 255);
	}

	/**
	 * Each channel, alpha included, runs linearly from a at t = 0 to b at t = 1.
	 */
	public static int blendColorsInt(int a, int b, float t) {
		int out = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int ca = (a >>> shift) & 0xFF;
			int cb = (b >>> shift) & 0xFF;
			// A t outside 0..1 extrapolates, and the mask wraps a result such as 300 to 44 rather
			// than clamping it.
			out |= (Math.round(ca + (cb - ca) * t) & 0xFF) << shift;
		}
		return out;
	}
}
