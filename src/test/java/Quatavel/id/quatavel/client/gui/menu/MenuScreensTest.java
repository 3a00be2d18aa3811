/*
 * Checks the main menu and the screens it opens, on one client started into a temp directory whose
 * first screen is the menu. clickOnMenu shows the menu again, runs a frame so its buttons are laid
 * out, clicks, and returns the screen that is then current, so every case starts from the menu.
 * The title is found among the recorded draw batches and its top edge is followed through the
 * shake; the cosmetics and alt manager screens are checked through what they write to the config
 * directory and what method_1548 returns.
 */
package Quatavel.id.quatavel.client.gui.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.module.impl.render.Cosmetics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_286;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_526;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main menu (640x360 scaled: buttons at y 118, 151, 184, 217, 250) and the screens it opens. */
class MenuScreensTest {

	static class_310 client;
	static QuatavelMainMenu menu;

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(Files.createTempDirectory("quatavel"));
		// The cast holds because the started client shows QuatavelMainMenu first.
		menu = (QuatavelMainMenu) client.field_1755;
	}

	/** Back on the menu, one frame lays the buttons out, then the click. */
	static class_437 clickOnMenu(int x, int y) {
		client.method_1507(menu);
		Main.exec("frame");
		Main.exec("click " + x + " " + y);
		return client.field_1755;
	}

	@Test
	void buttonsOpenTheirScreensWithTheMenuAsParent() {
		// Each click is 12 px below a button's top edge from the class comment, for example 130
		// for the button at 118. The bottom row holds two buttons, at x 260 and 380. The screens
		// opened here must keep the menu as their parent.
		assertSame(menu, ((class_526) clickOnMenu(320, 130)).parent);
		assertSame(menu, ((class_500) clickOnMenu(320, 163)).parent);
		assertSame(menu, ((class_429) clickOnMenu(260, 262)).parent);
		assertTrue(clickOnMenu(320, 196) instanceof QuatavelAltManagerScreen);
		// Key 256 on the alt manager returns to the menu itself.
		Main.exec("key 256");
		assertSame(menu, client.field_1755);
		// The right-hand bottom button keeps the menu showing, and method_22108 reports false
		// afterwards.
		assertSame(menu, clickOnMenu(380, 262));
		assertFalse(client.method_22108());
	}

	/** The top of the white 8-glyph text ("Quatavel") in one frame. */
	static float titleTop() {
		class_286.DRAWN.clear();
		Main.exec("frame");
		// Takes the first text batch of 32 vertices (8 glyphs of 4) whose first vertex has 255 at
		// indexes 5 and 8, then returns the smallest index-1 value among its vertices, its top
		// edge.
		return class_286.DRAWN.stream()
				.filter(b -> b.format() == class_290.field_1575 && b.vertices().size() == 32 && b.vertices().get(0)[5] == 255 && b.vertices().get(0)[8] == 255)
				.findFirst().orElseThrow().vertices().stream().map(v -> v[1]).min(Float::compare).orElseThrow();
	}

	@Test
	void titleClickShakesIt() {
		client.method_1507(menu);
		float still = titleTop();
		// A click on the title at 320,80 keeps the menu current but moves the title by more than
		// 0.05.
		Main.exec("click 320 80");
		assertSame(menu, client.field_1755);
		assertNotEquals(still, titleTop(), 0.05F);
		// Counting the frames titleTop runs, the title is back within 0.001 of rest by the 21st
		// frame after the click.
		for (int i = 0; i < 19; i++) {
			Main.exec("frame");
		}
		assertEquals(still, titleTop(), 0.001F);
	}

	@Test
	void cosmeticsToggleSavesAndBackReturns() throws Exception {
		Cosmetics cosmetics = QuatavelClient.getInstance().getModuleManager().getModule(Cosmetics.class);
		// The button at y 217 opens the cosmetics screen. There, 320,80 turns Cosmetics on and
		// writes it to config.json, and 40,20 returns to the menu.
		assertTrue(clickOnMenu(320, 229) instanceof QuatavelCosmeticsScreen);
		Main.exec("click 320 80");
		JsonObject saved = JsonParser.parseString(Files.readString(ConfigManager.dir().resolve("config.json")))
				.getAsJsonObject().getAsJsonObject("Cosmetics");
		assertTrue(cosmetics.isEnabled() && saved.get("enabled").getAsBoolean());
		Main.exec("click 40 20");
		assertSame(menu, client.field_1755);
	}

	@Test
	void altManagerAddsLogsInAndDeletes() {
		clickOnMenu(320, 196);
		// Steve is added by a click on 580,60; a second click and a second Steve entered with key
		// 257 still leave a single entry in alts.json.
		Main.exec("type Steve");
		Main.exec("click 580 60");
		Main.exec("click 580 60");
		Main.exec("type Steve");
		Main.exec("key 257");
		assertEquals(List.of("Steve"), ConfigManager.readNames("alts.json"));

		// Clicking the row sets the name read through method_1548 to Steve, and its UUID to the
		// name-based UUID of "OfflinePlayer:Steve".
		Main.exec("click 100 96");
		assertEquals("Steve", client.method_1548().method_1676());
		assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()), client.method_1548().method_44717());

		// The click at 601,96 deletes the only entry.
		Main.exec("click 601 96");
		assertEquals(List.of(), ConfigManager.readNames("alts.json"));
	}
}
