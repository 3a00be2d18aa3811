package Quatavel.id.quatavel.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.hud.Hud;
import Quatavel.id.quatavel.client.module.impl.player.AutoSprint;
import Quatavel.id.quatavel.client.module.impl.render.FogColor;
import Quatavel.id.quatavel.client.module.impl.render.TimeChanger;
import Quatavel.id.quatavel.client.settings.Setting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_408;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import com.mojang.authlib.GameProfile;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 9: the Hud module's elements, alerts and dragging in chat, through the stand-in launcher. */
class HudTest {

	static class_310 client;
	static class_746 player;
	static ModuleManager mm;
	static Hud hud;
	static HudManager hm;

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

	static HudElement element(String id) {
		return hm.getElements().stream().filter(e -> e.getId().equals("Hud:" + id)).findFirst().orElseThrow();
	}

	static String size(String id) {
		return element(id).getWidth() + "x" + element(id).getHeight();
	}

	@SuppressWarnings("unchecked")
	static <T> Setting<T> setting(String name) {
		return (Setting<T>) hud.getSettings().stream().filter(s -> s.getName().equals(name)).findFirst().orElseThrow();
	}

	/** Hud's own private state, where nothing public shows it (text draws nothing without fonts). */
	static Field field(String name) throws Exception {
		Field f = Hud.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object call(String name, Object... args) throws Exception {
		for (Method m : Hud.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m.invoke(hud, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	static class_1293 effect(String name, boolean beneficial, int ticks) {
		return new class_1293(class_6880.of(new class_1291(name, beneficial)), ticks, 0);
	}

	@Test
	void elementsHaveTheirSizesAndDraw() throws Exception {
		player.method_6092(effect("Speed", true, 300));
		player.method_6092(effect("Poison", false, 1250));
		player.method_7357().method_62835(new class_1799(class_1802.field_8634), 20);
		mm.getModule(FogColor.class).setEnabled(true);
		mm.getModule(TimeChanger.class).setEnabled(true);
		mm.getModule(AutoSprint.class).setEnabled(true);
		HudTest.<Boolean>setting("ArrayList").set(true);
		class_1309 zombie = new class_1309();
		zombie.method_6033(10);
		client.field_1765 = new class_3966(zombie);
		Main.exec("tick");
		player.method_5814(player.method_23317() + 0.28, player.method_23318(), player.method_23321());
		Main.exec("frame");

		// Island: clock row plus the Fog/Time status row, centred, its X kept in the settings.
		HudElement island = element("island");
		assertEquals(22 + 2 + 10, island.getHeight());
		assertEquals((640 - island.getWidth()) / 2.0, island.getX());
		assertEquals(island.getX(), HudTest.<Double>setting("Island X").get());
		assertEquals("Fog #8899FF · 12:00", call("renderTweaksStatus", 1F));
		// Header, two rows of 15, padding; one item cooling down; the keys' fixed grid.
		assertEquals(18 + 2 * 15 + 8, element("potions").getHeight());
		assertTrue(element("potions").getWidth() >= 88);
		assertEquals(18 + 18 + 8, element("cooldowns").getHeight());
		assertEquals("58x60", size("keys"));
		assertEquals(28, element("coords").getHeight());
		assertEquals("BPS " + String.format("%.2f", 5.6), call("bpsLine", client));
		// Module list: longest name first, one 14 px row each with 1 px between.
		List<?> list = (List<?>) call("enabledModulesForIslandList");
		assertEquals(List.of("TimeChanger", "AutoSprint", "FogColor"), list.stream().map(m -> ((Module) m).getName()).toList());
		assertEquals(3 * 14 + 2, element("modules").getHeight());
		// Target HUD on the entity hit: the health bar eases 18% toward 10/20 per frame.
		assertEquals("118x40", size("target"));
		assertEquals(0.09F, field("displayedHealth").getFloat(hud), 1e-4);
		HudTest.<String>setting("Target HUD").set("TargetHUD2");
		client.field_1765 = new class_3966(new class_742(client.field_1687, new GameProfile(null, "Alex")));
		Main.exec("frame");
		assertEquals("118x40", size("target"));
		HudTest.<String>setting("Target HUD").set("Off");
		assertEquals("0x0", size("target"));
	}

	@Test
	void alertsFromStateAndChatHoldThenFade() throws Exception {
		Main.exec("frame");
		assertEquals("0x0", size("alerts"));
		Main.exec("key 84");
		assertTrue(client.field_1755 instanceof class_408);
		// In chat without alerts the panel shows its placeholder so it can be dragged.
		assertEquals(13, element("alerts").getHeight());
		Main.exec("key 256");

		player.method_6033(5.5F);
		player.method_6092(effect("Speed", true, 201));
		player.method_6092(effect("Poison", false, 100));
		Main.exec("chat <Steve> the admin is here");
		assertEquals(List.of(), call("collectAlertLines", client));
		Main.exec("chat [Admin] Steve joined the game");
		assertEquals(List.of("Staff join detected"), call("collectAlertLines", client));
		player.method_6033(5F);
		player.method_6092(effect("Regeneration", true, 200));
		player.method_31548().method_5447(5, new class_1799(null));
		assertEquals(List.of("Low health", "Potions ending soon", "Low totems", "Staff join detected"),
				call("collectAlertLines", client));
		assertEquals(13, element("alerts").getHeight());

		// Full alpha for 2200 ms, then a 600 ms fade; a changed set of lines starts again.
		Field start = field("alertCycleStartMs");
		start.setLong(hud, start.getLong(hud) - 2100);
		assertEquals(1F, call("computeAlertsAlpha", call("collectAlertLines", client), false));
		start.setLong(hud, start.getLong(hud) - 400);
		assertEquals(0.5F, (float) call("computeAlertsAlpha", call("collectAlertLines", client), false), 0.05);
		start.setLong(hud, start.getLong(hud) - 300);
		Main.exec("frame");
		assertEquals("0x0", size("alerts"));
		player.method_6033(20F);
		assertEquals(13, element("alerts").getHeight());

		player.method_31548().method_5447(5, new class_1799(class_1802.field_8288));
		player.method_6026().clear();
	}

	@Test
	void dragInChatMovesTheElementAndSavesItsPosition() throws Exception {
		Path config = ConfigManager.dir().resolve("config.json");
		Main.exec("key 84");
		HudElement keys = element("keys");
		// Only a left press grabs an element.
		Main.exec("click 18 290 1");
		Main.exec("drag 110 100");
		Main.exec("frame");
		assertEquals(280.0, keys.getY());
		Main.exec("click 18 290");
		Main.exec("drag 110 100");
		Main.exec("frame");
		assertEquals(100.0, keys.getX());
		assertEquals(90.0, keys.getY());
		assertEquals(100.0, HudTest.<Double>setting("Keys X").get());
		assertEquals(90.0, HudTest.<Double>setting("Keys Y").get());
		assertFalse(Files.exists(config));
		Main.exec("release 120 110");
		Main.exec("frame");
		JsonObject saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject()
				.getAsJsonObject("Hud").getAsJsonObject("settings");
		assertEquals(110.0, saved.get("Keys X").getAsDouble());
		assertEquals(100.0, saved.get("Keys Y").getAsDouble());
		Main.exec("key 256");
	}
}
