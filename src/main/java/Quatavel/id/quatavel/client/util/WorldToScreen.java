package Quatavel.id.quatavel.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;

@Environment(EnvType.CLIENT)
public final class WorldToScreen {

	private WorldToScreen() {
	}

	public static void capture(WorldRenderContext context) {
	}

	public static int[] project(double x, double y, double z) {
		return null;
	}
}
