/*
 * Chooses between a Russian and an English string, depending on the language code in the game's
 * options.
 */
package Quatavel.id.quatavel.client.i18n;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Picks the Russian or English text by the game's language option.
 */
@Environment(EnvType.CLIENT)
public final class ClientLanguage {

	private ClientLanguage() {
	}

	/**
	 * The Russian text while the game's language code starts with "ru", else the English one.
	 */
	public static String t(String ru, String en) {
		class_310 client = class_310.method_1551();
		// A missing client or missing options gives a null code, and that falls back to English.
		String code = client == null || client.field_1690 == null ? null : client.field_1690.field_1883;
		return code != null && code.startsWith("ru") ? ru : en;
	}
}
