/*
 * Looks up ThemeAll through the client's module manager on every call, with no caching, so the
 * result follows the module's current on/off state.
 */
package Quatavel.id.quatavel.client.theme;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.impl.render.ThemeAll;
import Quatavel.id.quatavel.client.util.render.ColorUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Applies the ThemeAll module's colour. Both helpers keep the alpha of the colour they are given
 * and return it unchanged while ThemeAll is off.
 */
@Environment(EnvType.CLIENT)
public final class ThemeAllHelper {

	private ThemeAllHelper() {
	}

	private static ThemeAll active() {
		QuatavelClient inst = QuatavelClient.getInstance();
		// Before the client or its module manager exists, both helpers return their input
		// unchanged.
		if (inst == null || inst.getModuleManager() == null) {
			return null;
		}
		ThemeAll theme = inst.getModuleManager().getModule(ThemeAll.class);
		return theme != null && theme.isEnabled() ? theme : null;
	}

	/** Blends the RGB toward ThemeAll's colour by its strength. */
	public static int tintArgb(int argb) {
		ThemeAll theme = active();
		if (theme == null) {
			return argb;
		}
		int blended = ColorUtils.blendColorsInt(argb, theme.getColor(), theme.getStrength());
		// Example: 0x80FF0000 at strength 0.5 toward 0xFF8A7CFF blends the RGB to 0xC53E80; the
		// blended alpha is dropped, giving 0x80C53E80.
		return (argb & 0xFF000000) | (blended & 0x00FFFFFF);
	}

	/** Takes ThemeAll's RGB. */
	public static int unifyArgb(int argb) {
		ThemeAll theme = active();
		if (theme == null) {
			return argb;
		}
		// Strength is ignored here; e.g. 0x40FFFFFF with theme 0xFF8A7CFF gives 0x408A7CFF.
		return (argb & 0xFF000000) | (theme.getColor() & 0x00FFFFFF);
	}
}
