/*
 * Holds the fixed heading and the unmodifiable List.of entries for the Changelog panel; the
 * private constructor leaves the class usable only through its two static fields.
 */
package Quatavel.id.quatavel.client.gui.menu;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Тексты изменений для панели Changelog. */
@Environment(EnvType.CLIENT)
public final class QuatavelChangelog {
	public static final String TITLE = "Changelog";

	/** По одной записи на строку. */
	public static final List<String> LINES = List.of(
            "BabyBoy: baby player model + skin (separate from PlayerModel)",
            "Main menu: Changelog panel (top left)"
	);

	private QuatavelChangelog() {
	}
}
