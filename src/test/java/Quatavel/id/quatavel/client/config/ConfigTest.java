/*
 * Each test starts the client in its own temporary directory, so config, friends and named configs
 * live in that directory's config/quatavel. Starting twice on the same directory acts as a restart
 * and shows what was saved. Language, theme tinting and channel blending are checked through their
 * static helpers once the client has started.
 */
package Quatavel.id.quatavel.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.friend.FriendStorage;
import Quatavel.id.quatavel.client.i18n.ClientLanguage;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.render.Cosmetics;
import Quatavel.id.quatavel.client.module.impl.render.SwingAnimation;
import Quatavel.id.quatavel.client.module.impl.render.ThemeAll;
import Quatavel.id.quatavel.client.settings.ColorSetting;
import Quatavel.id.quatavel.client.theme.ThemeAllHelper;
import Quatavel.id.quatavel.client.util.render.ColorUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** Config, friends, language and colours, from the start. */
class ConfigTest {

	static ModuleManager start(Path dir) throws Exception {
		Main.start(dir);
		return QuatavelClient.getInstance().getModuleManager();
	}

	static Path file(Path dir, String name) throws Exception {
		// Creates config/quatavel if needed and returns the file path; the caller writes the file.
		return Files.createDirectories(dir.resolve("config/quatavel")).resolve(name);
	}

	@Test
	void cosmeticsToggleSavesForNextStart() throws Exception {
		Path dir = Files.createTempDirectory("q");
		SwingAnimation swing = start(dir).getModule(SwingAnimation.class);
		swing.toggle();
		swing.slowAnimValue.set(30.0);
		swing.template.set("Spin");
		swing.setKeybind(75);
		Main.exec("frame");
		// Frame first, so the clicks land on a screen that has been laid out.
		Main.exec("click 320 229"); // Cosmetics button
		Main.exec("click 100 125"); // Custom cape row

		// Second start on the same directory restores the enabled state, slider, template and
		// keybind, while the Custom cape row click leaves customCape false.
		ModuleManager mm = start(dir);
		swing = mm.getModule(SwingAnimation.class);
		assertTrue(swing.isEnabled());
		assertEquals(30.0, swing.slowAnimValue.get());
		assertEquals("Spin", swing.template.get());
		assertEquals(75, swing.getKeybind());
		assertFalse(mm.getModule(Cosmetics.class).customCape.get());
	}

	@Test
	void namedConfigs() throws Exception {
		SwingAnimation swing = start(Files.createTempDirectory("q")).getModule(SwingAnimation.class);
		ConfigManager.saveAs("pvp");
		swing.template.set("Whirl");
		// loadConfig("pvp") returns true and restores the saved "Default" template.
		assertTrue(ConfigManager.loadConfig("pvp"));
		assertEquals("Default", swing.template.get());
		swing.template.set("Whirl");
		// load() re-reads the main config, which also holds "Default".
		ConfigManager.load();
		assertEquals("Default", swing.template.get());
		// listConfigs shows only named configs, and deleteConfig removes the entry from the list.
		assertEquals(List.of("pvp"), ConfigManager.listConfigs());
		ConfigManager.deleteConfig("pvp");
		assertEquals(List.of(), ConfigManager.listConfigs());
	}

	@Test
	void brokenFileLeavesDefaults() throws Exception {
		Path dir = Files.createTempDirectory("q");
		// Truncated JSON leaves every module at its defaults, so SwingAnimation stays off.
		Files.writeString(file(dir, "config.json"), "{\"SwingAnimation\":{\"enabled\":true");
		assertFalse(start(dir).getModule(SwingAnimation.class).isEnabled());
	}

	@Test
	void friendsLanguageAndTheme() throws Exception {
		Path dir = Files.createTempDirectory("q");
		ThemeAll theme = start(dir).getModule(ThemeAll.class);
		Files.writeString(file(dir, "friends.json"), "[\"Steve\"]");
		// friends.json is written after start yet still found, and the name match ignores case.
		assertTrue(FriendStorage.isFriendProfileName("sTEVE"));
		assertFalse(FriendStorage.isFriendProfileName("Alex"));

		// t returns its second argument until the game language field_1883 is "ru_ru", then its
		// first.
		assertEquals("en", ClientLanguage.t("ru", "en"));
		class_310.method_1551().field_1690.field_1883 = "ru_ru";
		assertEquals("ru", ClientLanguage.t("ru", "en"));

		// With ThemeAll off both helpers return the colour unchanged.
		assertEquals(0x800000FF, ThemeAllHelper.tintArgb(0x800000FF));
		assertEquals(0x800000FF, ThemeAllHelper.unifyArgb(0x800000FF));
		theme.toggle();
		((ColorSetting) theme.getSettings().get(0)).set(0xFFFF0000);
		// Red theme: tint keeps alpha 0x80 and moves each channel halfway, giving R 0x80, G 0, B
		// 0x80. unify keeps alpha 0x40 and takes the theme's RGB.
		assertEquals(0x80800080, ThemeAllHelper.tintArgb(0x800000FF));
		assertEquals(0x40FF0000, ThemeAllHelper.unifyArgb(0x400000FF));
	}

	@Test
	void blendEachChannel() {
		int a = 0x10204080;
		int b = 0x30604000;
		assertEquals(a, ColorUtils.blendColorsInt(a, b, 0F));
		// Per channel at 0.5: 10/30 → 20, 20/60 → 40, 40/40 → 40, 80/00 → 40.
		assertEquals(0x20404040, ColorUtils.blendColorsInt(a, b, 0.5F));
		assertEquals(b, ColorUtils.blendColorsInt(a, b, 1F));
	}
}
