package Quatavel.id.quatavel.client.util.render;

import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class MsdfTextRenderer {

	private MsdfTextRenderer() {
	}

	public static void draw(class_332 context, MsdfFont font, String text, float x, float y, int argb, float size) {
	}
}
