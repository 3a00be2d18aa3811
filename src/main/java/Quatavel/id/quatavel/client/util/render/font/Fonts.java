/*
 * Lazily loads one MsdfFont, chosen by FontModule's font setting, and exposes measuring and
 * drawing through the shared Handle sfui. Every Handle call goes through current(), which loads
 * again whenever the selected name differs from the cached one. clearCache drops the cache, so the
 * font and its atlas texture are rebuilt on next use.
 */
package Quatavel.id.quatavel.client.util.render.font;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.impl.render.FontModule;
import Quatavel.id.quatavel.client.util.render.MsdfTextRenderer;
import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/** The client's text font: the shipped MSDF font that FontModule selects ("sfui" by default). */
@Environment(EnvType.CLIENT)
public final class Fonts {

	public static final Handle sfui = new Handle();

	/**
	 * loadedName and loaded change together. loaded stays null after a failed load, so current()
	 * retries the load on every call until one succeeds.
	 */
	private static String loadedName;
	private static MsdfFont loaded;

	private Fonts() {
	}

	/** Drops the loaded font (on resource reload); the next use loads it again. */
	public static void clearCache() {
		loaded = null;
		loadedName = null;
	}

	/** The selected font, loaded on first use and when the choice changes; null while it cannot load. */
	private static MsdfFont current() {
		QuatavelClient client = QuatavelClient.getInstance();
		FontModule module = client == null || client.getModuleManager() == null ? null
				: client.getModuleManager().getModule(FontModule.class);
		// Uses "sfui" while the client or its module manager is not yet available, so text can be
		// measured before modules exist.
		String name = module == null ? "sfui" : module.font.get();
		if (loaded == null || !name.equals(loadedName)) {
			loaded = MsdfFont.load(name);
			loadedName = name;
		}
		return loaded;
	}

	/** Measures and draws with the selected font; widths are 0 and nothing is drawn until it loads. */
	@Environment(EnvType.CLIENT)
	public static final class Handle {
		public float getWidth(String text, float size) {
			MsdfFont font = current();
			return font == null ? 0F : font.getWidth(text, size);
		}

		public void drawText(class_332 context, String text, float x, float y, int argb, float size) {
			MsdfTextRenderer.draw(context, current(), text, x, y, argb, size);
		}
	}
}
