package Quatavel.id.quatavel.client.util.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.joml.Vector4f;

@Environment(EnvType.CLIENT)
public final class ClickGuiPanelBlurRenderer {

	private ClickGuiPanelBlurRenderer() {
	}

	public static void drawRoundedPanel(class_332 context, float x, float y, float w, float h, Vector4f cornerRadii,
										int tintArgb, float opacity, float blurRadius) {
	}
}
