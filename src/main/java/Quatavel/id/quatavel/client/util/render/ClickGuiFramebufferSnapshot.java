package Quatavel.id.quatavel.client.util.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ClickGuiFramebufferSnapshot {

	private ClickGuiFramebufferSnapshot() {
	}

	public static void copyMain(class_310 client) {
	}
}
