package Quatavel.id.quatavel.client.util.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class DisplayUtils {

	private DisplayUtils() {
	}

	public static void drawRoundedRect(class_332 context, float x, float y, float w, float h, float radius, int argb) {
	}
}
