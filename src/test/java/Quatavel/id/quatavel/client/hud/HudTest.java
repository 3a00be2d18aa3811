/*
 * Checks each Hud element's size and drawn text on one joined client, along with the alert panel's
 * timing and the dragging of elements while chat is open. frame clears class_286.DRAWN, runs one
 * frame, and turns each text batch back into a string by matching every glyph quad's texture
 * corners against tables built from the sfui and biko fonts, so assertions compare plain strings
 * in draw order. element, size and setting find elements by their "Hud:" id and Hud settings by
 * name. The inventory, the Hud and its settings are shared by all tests, so a test restores what
 * later tests rely on, such as the two totems.
 */
package Quatavel.id.quatavel.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.hud.Hud;
import Quatavel.id.quatavel.client.module.impl.player.AutoSprint;
import Quatavel.id.quatavel.client.module.impl.render.FogColor;
import Quatavel.id.quatavel.client.module.impl.render.TimeChanger;
import Quatavel.id.quatavel.client.settings.Setting;
import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_286;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9801;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Hud module's elements, alerts and dragging in chat, through the stand-in launcher. */
class HudTest {

	static class_310 client;
	static class_746 player;
	static ModuleManager mm;
	static Hud hud;
	static HudManager hm;
	static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(Files.createTempDirectory("quatavel"));
		mm = QuatavelClient.getInstance().getModuleManager();
		hm = QuatavelClient.getInstance().getHudManager();
		hud = mm.getModule(Hud.class);
		Main.exec("join");
		player = client.field_1724;
		// Two stacks of one totem: as many as the alert's minimum.
		player.method_31548().method_5447(0, new class_1799(class_1802.field_8288));
		player.method_31548().method_5447(5, new class_1799(class_1802.field_8288));
		hud.setEnabled(true);
	}

	/** One frame; the strings it drew, read back from the glyph quads of the shipped fonts (sfui, biko). */
	static List<String> frame() {
		class_286.DRAWN.clear();
		Main.exec("frame");
		return class_286.DRAWN.stream().map(HudTest::read).filter(Objects::nonNull).toList();
	}

	/**
	 * Built once, on the first text batch: one map per font, from a glyph's u0,v0,u1,v1 string to
	 * its character. The list order makes sfui win over biko.
	 */
	static final List<Map<String, Character>> GLYPHS = new ArrayList<>();

	static String read(class_9801 b) {
		// Only batches in format field_1575 can be text; all others give null, which frame filters
		// out.
		if (b.format() != class_290.field_1575) {
			return null;
		}
		if (GLYPHS.isEmpty()) {
			for (String font : List.of("sfui", "biko")) {
				Map<String, Character> glyphs = new HashMap<>();
				MsdfFont f = MsdfFont.load(font);
				for (char c = '\u2030'; c >= ' '; c--) {
					MsdfFont.Glyph g = f.glyph(c);
					glyphs.put(g.u0() + "," + g.v0() + "," + g.u1() + "," + g.v1(), c);
				}
				GLYPHS.add(glyphs);
			}
		}
		for (Map<String, Character> glyphs : GLYPHS) {
			StringBuilder sb = new StringBuilder();
			// Every four vertices form one quad. Indexes 3 and 4 of vertices 0 and 2 give opposite
			// corners, which make the key. One unknown glyph sets sb to null, which ends the loop
			// and moves on to the next font. A batch matching neither font gives null; a text
			// batch with no vertices gives "".
			for (int i = 0; i + 3 < b.vertices().size() && sb != null; i += 4) {
				float[] v0 = b.vertices().get(i);
				float[] v2 = b.vertices().get(i + 2);
				Character c = glyphs.get(v0[3] + "," + v0[4] + "," + v2[3] + "," + v2[4]);
				sb = c == null ? null : sb.append(c);
			}
			if (sb != null) {
				return sb.toString();
			}
		}
		return null;
	}

	/** The alpha a string was last drawn with. */
	static float alpha(String text) {
		// Reads index 8 of the first vertex of the first batch in the last frame that reads as
		// text; orElseThrow fails if that text was not drawn.
		return class_286.DRAWN.stream().filter(b -> text.equals(read(b))).findFirst().orElseThrow().vertices().get(0)[8];
	}

	static void assertDrawnInOrder(List<String> drawn, String... texts) {
		// indexOfSubList requires the texts to appear as consecutive entries of drawn; on failure
		// the whole list is printed.
		assertTrue(Collections.indexOfSubList(drawn, List.of(texts)) >= 0, drawn.toString());
	}

	static HudElement element(String id) {
		// Elements are registered under the prefix Hud:, so "keys" finds Hud:keys.
		return hm.getElements().stream().filter(e -> e.getId().equals("Hud:" + id)).findFirst().orElseThrow();
	}

	static String size(String id) {
		return element(id).getWidth() + "x" + element(id).getHeight();
	}

	@SuppressWarnings("unchecked")
	static <T> Setting<T> setting(String name) {
		return (Setting<T>) hud.getSettings().stream().filter(s -> s.getName().equals(name)).findFirst().orElseThrow();
	}

	/**
	 * Amplifier 0, duration in ticks: 300 ticks is 15 s and shows as 0:15, and 1250 ticks is 62.5
	 * s and shows as 1:02.
	 */
	static class_1293 effect(String name, boolean beneficial, int ticks) {
		return new class_1293(class_6880.of(new class_1291(name, beneficial)), ticks, 0);
	}

	@Test
	void elementsHaveTheirSizesAndDraw() {
		player.method_6092(effect("Speed", true, 300));
		player.method_6092(effect("Poison", false, 1250));
		player.method_7357().method_62835(new class_1799(class_1802.field_8634), 20);
		mm.getModule(FogColor.class).setEnabled(true);
		mm.getModule(TimeChanger.class).setEnabled(true);
		mm.getModule(AutoSprint.class).setEnabled(true);
		// ArrayList lists the three modules enabled just above.
		HudTest.<Boolean>setting("ArrayList").set(true);
		class_1309 zombie = new class_1309();
		zombie.method_6033(10);
		client.field_1765 = new class_3966(zombie);
		// Ticks before moving, so the 0.28-block move counts as one tick's travel: 0.28 × 20 gives
		// the BPS of 5.6.
		Main.exec("tick");
		player.method_5814(player.method_23317() + 0.28, player.method_23318(), player.method_23321());
		// Read before the frame. The minute may roll over in between, so the clock may match
		// either this time or the time after the frame.
		LocalTime now = LocalTime.now();
		List<String> drawn = frame();

		// Island: clock and FPS, then the Fog/Time status row; centred, its X in the settings.
		HudElement island = element("island");
		String clock = drawn.get(drawn.indexOf("60 fps") - 1);
		assertTrue(clock.equals(now.format(HHMM)) || clock.equals(LocalTime.now().format(HHMM)), clock);
		assertEquals("Fog #8899FF · 12:00", drawn.get(drawn.indexOf("60 fps") + 1));
		assertEquals(22 + 2 + 10, island.getHeight());
		// Centred means X is (640 - width) / 2, and the Island X setting follows it to within half
		// a pixel.
		assertEquals((640 - island.getWidth()) / 2.0, island.getX());
		assertEquals(island.getX(), HudTest.<Double>setting("Island X").get(), 0.5);
		// Potions: longest duration first; header, two rows of 15, padding.
		assertDrawnInOrder(drawn, "Potions", "Poison", "1:02", "Speed", "0:15");
		assertEquals(18 + 2 * 15 + 8, element("potions").getHeight());
		assertDrawnInOrder(drawn, "W", "A", "S", "D", "SPACE");
		assertEquals("58x60", size("keys"));
		// After the move x is 0.28, which shows truncated as 0; BPS is printed with two decimals.
		assertDrawnInOrder(drawn, "XYZ 0 " + (int) player.method_23318() + " 0", "BPS " + String.format("%.2f", 5.6));
		assertEquals(28, element("coords").getHeight());
		assertDrawnInOrder(drawn, "Cooldowns", "item", "100%");
		assertEquals(18 + 18 + 8, element("cooldowns").getHeight());
		// Module list: longest name first, one 14 px row each with 1 px between.
		assertDrawnInOrder(drawn, "TimeChanger", "AutoSprint", "FogColor");
		assertEquals(3 * 14 + 2, element("modules").getHeight());
		// Target HUD on the entity hit, classic then TargetHUD2 on a player; off has no size.
		assertDrawnInOrder(drawn, "Entity", "HP:", "10");
		// The classic panel for the mob with 10 health is 118x40.
		assertEquals("118x40", size("target"));
		HudTest.<String>setting("Target HUD").set("TargetHUD2");
		// The target becomes a class_742 named Alex; with TargetHUD2 it draws the name and 100.0%,
		// at the same size.
		client.field_1765 = new class_3966(new class_742(client.field_1687, new GameProfile(null, "Alex")));
		assertDrawnInOrder(frame(), "Alex", "100.0%");
		assertEquals("118x40", size("target"));
		HudTest.<String>setting("Target HUD").set("Off");
		assertEquals("0x0", size("target"));
	}

	@Test
	void alertsFromStateAndChatHoldThenFade() throws Exception {
		// With no alerts and chat closed, the panel has no size.
		frame();
		assertEquals("0x0", size("alerts"));
		Main.exec("key 84");
		// In chat without alerts the panel shows its placeholder so it can be dragged.
		assertDrawnInOrder(frame(), "Alerts", "Drag to move (chat)");
		assertEquals(13, element("alerts").getHeight());
		Main.exec("key 256");

		// Health 5.5, Speed with 201 ticks left, a harmful Poison and a chat line that only
		// mentions an admin raise nothing, so the panel stays 0x0. Only the "[Admin] … joined the
		// game" line adds Staff join detected.
		player.method_6033(5.5F);
		player.method_6092(effect("Speed", true, 201));
		player.method_6092(effect("Poison", false, 100));
		Main.exec("chat <Steve> the admin is here");
		frame();
		assertEquals("0x0", size("alerts"));
		Main.exec("chat [Admin] Steve joined the game");
		assertDrawnInOrder(frame(), "Alerts", "Staff join detected");
		// Health 5, a beneficial effect at 200 ticks and one totem fewer raise the other three
		// alerts, all joined by " | " on a single line.
		player.method_6033(5F);
		player.method_6092(effect("Regeneration", true, 200));
		player.method_31548().method_5447(5, new class_1799(null));
		String all = "Low health | Potions ending soon | Low totems | Staff join detected";
		assertDrawnInOrder(frame(), "Alerts", all);
		assertEquals(13, element("alerts").getHeight());

		// Full alpha for 2200 ms, then a 600 ms fade; a changed set of lines starts again.
		Field start = Hud.class.getDeclaredField("alertCycleStartMs");
		start.setAccessible(true);
		// alertCycleStartMs is moved back by reflection to a chosen point in the cycle. At 2100 ms
		// the line is still in the 2200 ms hold, so alpha is 255.
		start.setLong(hud, System.currentTimeMillis() - 2100);
		frame();
		assertEquals(255, alpha(all));
		// 2500 ms is 300 ms into the 600 ms fade, about half of 255.
		start.setLong(hud, System.currentTimeMillis() - 2500);
		frame();
		// Half way through the fade, with room for a slow frame.
		assertEquals(128, alpha(all), 60);
		// At 2800 ms the fade is over: the line is gone and the panel has no size.
		start.setLong(hud, System.currentTimeMillis() - 2800);
		assertFalse(frame().contains(all));
		assertEquals("0x0", size("alerts"));
		// Healing to 20 removes Low health, and the height is 13 again without any frame run in
		// between.
		player.method_6033(20F);
		assertEquals(13, element("alerts").getHeight());

		// Puts the second totem back and clears the collection from method_6026, so later tests
		// find the setup state.
		player.method_31548().method_5447(5, new class_1799(class_1802.field_8288));
		player.method_6026().clear();
	}

	@Test
	void dragInChatMovesTheElementAndSavesItsPosition() throws Exception {
		Path config = ConfigManager.dir().resolve("config.json");
		// Key 84 opens chat; dragging only works while chat is open.
		Main.exec("key 84");
		HudElement keys = element("keys");
		// Only a left press grabs an element.
		Main.exec("click 18 290 1");
		// The right press grabbed nothing, so keys is still at y 280.
		Main.exec("drag 110 100");
		Main.exec("frame");
		assertEquals(280.0, keys.getY());
		// The press at 18,290 lands 10 px inside keys, at its y of 280, so dragging to 110,100
		// puts the element at 100,90.
		Main.exec("click 18 290");
		Main.exec("drag 110 100");
		Main.exec("frame");
		assertEquals(100.0, keys.getX());
		assertEquals(90.0, keys.getY());
		assertEquals(100.0, HudTest.<Double>setting("Keys X").get());
		assertEquals(90.0, HudTest.<Double>setting("Keys Y").get());
		// Dragging updates Keys X and Keys Y at once, but nothing is written to config.json before
		// the release.
		assertFalse(Files.exists(config));
		// The release at 120,110 moves keys by the same offset, to 110,100, and saves those
		// values.
		Main.exec("release 120 110");
		Main.exec("frame");
		JsonObject saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject()
				.getAsJsonObject("Hud").getAsJsonObject("settings");
		assertEquals(110.0, saved.get("Keys X").getAsDouble());
		assertEquals(100.0, saved.get("Keys Y").getAsDouble());
		Main.exec("key 256");
	}
}
