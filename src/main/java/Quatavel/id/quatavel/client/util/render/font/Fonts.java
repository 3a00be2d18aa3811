package Quatavel.id.quatavel.client.util.render.font;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class Fonts {

	public static final Handle sfui = new Handle();

	private Fonts() {
	}

	public static void clearCache() {
	}

	@Environment(EnvType.CLIENT)
	public static final class Handle {
		public float getWidth(String text, float size) {
			return 0F;
		}

		public void drawText(class_332 context, String text, float x, float y, int argb, float size) {
		}
	}
}
