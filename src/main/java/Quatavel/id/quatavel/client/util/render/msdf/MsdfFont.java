package Quatavel.id.quatavel.client.util.render.msdf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class MsdfFont {

	public static MsdfFont load(String name) {
		return null;
	}

	public float getWidth(String text, float size) {
		return 0F;
	}
}
