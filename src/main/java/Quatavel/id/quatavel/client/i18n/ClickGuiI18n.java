/*
 * Supplies the click GUI's user-facing text: tab names, headers, placeholders, config buttons,
 * category section titles and the delete and overwrite confirmation dialogs. Each method passes a
 * Russian text and its English counterpart to ClientLanguage.t and returns the result. Nothing is
 * cached, so ClientLanguage chooses between the two texts again on every call.
 */
package Quatavel.id.quatavel.client.i18n;

import Quatavel.id.quatavel.client.module.Category;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClickGuiI18n {

	private ClickGuiI18n() {
	}

	public static String fontTab() {
		return ClientLanguage.t("Шрифт", "Font");
	}

	public static String configTab() {
		return ClientLanguage.t("Конфиг", "Config");
	}

	public static String settingsHeader() {
		return ClientLanguage.t("НАСТРОЙКИ", "SETTINGS");
	}

	public static String searchPlaceholder() {
		return ClientLanguage.t("поиск…", "search…");
	}

	public static String pickModule() {
		return ClientLanguage.t("Выберите модуль", "Select a module");
	}

	public static String configNamePlaceholder() {
		return ClientLanguage.t("имя", "name");
	}

	public static String saveAs() {
		return ClientLanguage.t("Сохранить как", "Save as");
	}

	public static String bind() {
		return ClientLanguage.t("Бинд", "Bind");
	}

	public static String configUpdate() {
		return ClientLanguage.t("обн.", "upd");
	}

	public static String configDelete() {
		return ClientLanguage.t("удал.", "del");
	}

	/**
	 * The switch expression has no default branch, so adding a Category constant breaks
	 * compilation here until a case is added. The chosen text is upper-cased with Locale.ROOT, so
	 * "Player" becomes "PLAYER" whatever the default locale is.
	 */
	public static String categorySection(Category c) {
		String u = switch (c) {
			case RENDER -> ClientLanguage.t("Интерфейс", "Interface");
			case PLAYER -> ClientLanguage.t("Игрок", "Player");
			case COSMETICS -> ClientLanguage.t("Косметика", "Cosmetics");
		};
		return u.toUpperCase(Locale.ROOT);
	}

	public static String confirmDeleteTitle() {
		return ClientLanguage.t("Удалить конфиг?", "Delete config?");
	}

	public static String confirmUpdateTitle() {
		return ClientLanguage.t("Обновить конфиг?", "Overwrite config?");
	}

	/**
	 * The config name is inserted exactly as given, inside guillemets in the Russian text and
	 * double quotes in the English one, with no trimming or escaping.
	 */
	public static String confirmDeleteLine(String configName) {
		return ClientLanguage.t("Удалить «" + configName + "»?", "Delete \"" + configName + "\"?");
	}

	public static String confirmUpdateLine(String configName) {
		return ClientLanguage.t("Перезаписать из «" + configName + "»?", "Overwrite from \"" + configName + "\"?");
	}

	public static String confirmDeleteAction() {
		return ClientLanguage.t("Удалить", "Delete");
	}

	public static String confirmUpdateAction() {
		return ClientLanguage.t("Обновить", "Overwrite");
	}

	public static String cancel() {
		return ClientLanguage.t("Отмена", "Cancel");
	}
}
