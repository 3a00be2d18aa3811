/*
 * Keeps one static framebuffer holding a copy of the main framebuffer's colour, which
 * ClickGuiPanelBlurRenderer samples through get. The copy is created on first use and then reused.
 */
package Quatavel.id.quatavel.client.util.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_6367;

/** A copy of the main framebuffer's colour that the blurred panels sample. */
@Environment(EnvType.CLIENT)
public final class ClickGuiFramebufferSnapshot {

	private static class_276 snapshot;

	private ClickGuiFramebufferSnapshot() {
	}

	/** Copies the main framebuffer's colour into the kept framebuffer, sized like the main one. */
	public static void copyMain(class_310 client) {
		// With a null client or a null method_1522 result, any earlier snapshot stays as it was.
		class_276 main = client == null ? null : client.method_1522();
		if (main == null) {
			return;
		}
		int w = main.field_1482;
		int h = main.field_1481;
		// Created on the first call; later calls resize only when the main framebuffer's size has
		// changed.
		if (snapshot == null) {
			snapshot = new class_6367(w, h, false);
		} else if (snapshot.field_1482 != w || snapshot.field_1481 != h) {
			snapshot.method_1234(w, h);
		}
		RenderSystem.disableBlend();
		snapshot.method_1235(true);
		main.method_1237(w, h);
		main.method_1235(true);
	}

	/** The latest snapshot, or null before the first copy. */
	public static class_276 get() {
		return snapshot;
	}
}
