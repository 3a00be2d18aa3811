/*
 * Starts the client through Main once, keeps the screen present right after start, then drives
 * ticks, key presses and frames with Main.exec commands. Tests cover module registration, the font
 * cache across a resource reload, keybind toggling, tick-driven rendering, and name and category
 * lookups, all against one shared ModuleManager.
 */
package Quatavel.id.quatavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.gui.menu.QuatavelMainMenu;
import Quatavel.id.quatavel.client.module.Category;
import Quatavel.id.quatavel.client.module.Module;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.player.GpsModule;
import Quatavel.id.quatavel.client.module.impl.render.BlockRadius;
import Quatavel.id.quatavel.client.module.impl.render.ChinaHat;
import Quatavel.id.quatavel.client.util.render.font.Fonts;

import java.nio.file.Files;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_286;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3675;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start, key binds, ticks and lookups, through the stand-in launcher. */
class StartTest {

	static class_310 client;
	static ModuleManager mm;
	static Object titleScreen;

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(Files.createTempDirectory("quatavel"));
		mm = QuatavelClient.getInstance().getModuleManager();
		// Read before exec("join") runs.
		titleScreen = client.field_1755;
		Main.exec("join");
	}

	@Test
	void startRegistersEveryModuleOnceAndReplacesTheTitleScreen() {
		assertTrue(titleScreen instanceof QuatavelMainMenu);
		assertEquals(41, mm.getModules().size());
		// Counting distinct classes as well catches a module class registered twice.
		assertEquals(41, mm.getModules().stream().map(Object::getClass).distinct().count());

		// A resource reload drops the loaded font, so the next use loads its atlas again.
		Fonts.sfui.getWidth("a", 9);
		class_2960 atlas = class_2960.method_60655("quatavel", "fonts/sfui.png");
		// Texture object registered for the atlas by the first measurement, kept to compare with
		// the one present after the reload.
		Object texture = client.method_1531().method_4619(atlas);
		ResourceManagerHelper.get(class_3264.CLIENT_RESOURCES).reload(client.method_1478());
		Fonts.sfui.getWidth("a", 9);
		assertNotSame(texture, client.method_1531().method_4619(atlas));
	}

	@Test
	void keyBindTogglesFirstModuleOncePerPress() {
		Module hat = mm.getModule(ChinaHat.class);
		Module gps = mm.getModule(GpsModule.class);
		hat.setKeybind(75);
		gps.setKeybind(75);
		// ChinaHat and GpsModule share key 75. Holding it across three ticks and releasing toggles
		// only ChinaHat, and only once.
		class_3675.setKeyDown(75, true);
		Main.exec("tick 3");
		class_3675.setKeyDown(75, false);
		Main.exec("tick");
		assertTrue(hat.isEnabled());
		assertFalse(gps.isEnabled());
		// exec("key 75") toggles ChinaHat back off.
		Main.exec("key 75");
		assertFalse(hat.isEnabled());

		Main.exec("key 84");
		class_3675.setKeyDown(75, true);
		Main.exec("tick");
		// After exec("key 84"), holding 75 through a tick leaves ChinaHat off.
		assertFalse(hat.isEnabled());
		Main.exec("key 256");
		class_3675.setKeyDown(75, false);

		// Keybind 0 never toggles, even with key 0 held, so 0 works as unbound.
		hat.setKeybind(0);
		class_3675.setKeyDown(0, true);
		Main.exec("tick");
		assertFalse(hat.isEnabled());
		class_3675.setKeyDown(0, false);
	}

	@Test
	void ticksReachEnabledModulesOnly() {
		BlockRadius radius = mm.getModule(BlockRadius.class);
		// Ground flag set through method_24830. A true-to-false change before BlockRadius is
		// enabled leads to no drawing; the same change after enabling does.
		client.field_1724.method_24830(false);
		Main.exec("tick");
		client.field_1724.method_24830(true);
		Main.exec("tick");
		radius.setEnabled(true);
		class_286.DRAWN.clear();
		Main.exec("frame");
		// BlockRadius enabled while the flag stays true: the frame hands no buffers to class_286.
		assertTrue(class_286.DRAWN.isEmpty());
		client.field_1724.method_24830(false);
		Main.exec("tick");
		Main.exec("frame");
		// After a tick sets the flag from true to false with BlockRadius on, the next frame draws.
		assertFalse(class_286.DRAWN.isEmpty());
		radius.setEnabled(false);
	}

	@Test
	void lookups() {
		// Lookup by lower-case name returns the same instance. An unknown or null name gives null
		// rather than throwing.
		assertSame(mm.getModule(BlockRadius.class), mm.getModuleByName("blockradius"));
		assertNull(mm.getModuleByName("nope"));
		assertNull(mm.getModuleByName(null));
		assertEquals(1, mm.getModulesByCategory(Category.COSMETICS).size());
		assertEquals(6, mm.getModulesByCategory(Category.PLAYER).size());
	}
}
