/*
 * Exercises ClickGUI3 on one started client using only Main.exec input. Click points come from the
 * screen's own getters and constants (top, panelX, contentX, contentW, PAD, ROW, TAB_W, BTN_W,
 * DIALOG_W, DIALOG_H), so the tests follow the layout. open presses key 344 and returns the
 * screen, row gives the vertical middle of a list row, and click forwards a mouse button. All
 * tests share one client and one ModuleManager, so enabled modules and saved configs carry over
 * from one test to the next.
 */
package Quatavel.id.quatavel.client.gui;

import static Quatavel.id.quatavel.client.gui.ClickGUI3.BTN_W;
import static Quatavel.id.quatavel.client.gui.ClickGUI3.DIALOG_H;
import static Quatavel.id.quatavel.client.gui.ClickGUI3.DIALOG_W;
import static Quatavel.id.quatavel.client.gui.ClickGUI3.PAD;
import static Quatavel.id.quatavel.client.gui.ClickGUI3.ROW;
import static Quatavel.id.quatavel.client.gui.ClickGUI3.TAB_W;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.module.ModuleManager;
import Quatavel.id.quatavel.client.module.impl.render.AspectRatio;
import Quatavel.id.quatavel.client.module.impl.render.BlockOutline;
import Quatavel.id.quatavel.client.module.impl.render.ChinaHat;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ClickGUI through the launcher's input: modules, settings, key binds, search, configs, labels. */
class ClickGUI3Test {

	static class_310 client;
	static ModuleManager mm;

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(Files.createTempDirectory("quatavel"));
		mm = QuatavelClient.getInstance().getModuleManager();
		Main.exec("join");
	}

	static ClickGUI3 open() {
		// Main.exec returns the class name of the screen that is current after the key, so the
		// assertion proves that key 344 opened ClickGUI3.
		assertEquals(ClickGUI3.class.getName(), Main.exec("key 344"));
		return (ClickGUI3) client.field_1755;
	}

	static String click(int x, int y, int button) {
		return Main.exec("click " + x + " " + y + " " + button);
	}

	/** The middle of row i of the module list or the right side. */
	static int row(ClickGUI3 gui, int i) {
		// Row 0 is centred at top + ROW / 2, and each further row adds ROW.
		return gui.top() + i * ROW + ROW / 2;
	}

	@Test
	void modulesSettingsAndKeyBind() throws Exception {
		ClickGUI3 gui = open();
		// lx aims at the module list column, cx at the settings side.
		int lx = gui.panelX() + PAD + 10;
		int cx = gui.contentX() + 10;
		// A left click on module row 1 enables AspectRatio, and config.json already holds the new
		// state.
		click(lx, row(gui, 1), 0);
		assertTrue(mm.getModule(AspectRatio.class).isEnabled());
		assertTrue(JsonParser.parseString(Files.readString(ConfigManager.dir().resolve("config.json")))
				.getAsJsonObject().getAsJsonObject("AspectRatio").get("enabled").getAsBoolean());

		// Clicks the search field just below the panel's top edge and types a query. Key 256 then
		// leaves the GUI open, as the returned class name shows.
		click(lx, gui.panelY() + PAD + 4, 0);
		Main.exec("type OUTline");
		assertEquals(ClickGUI3.class.getName(), Main.exec("key 256"));
		// After filtering, BlockOutline is in row 1. A right click (button 1) opens its settings
		// and leaves the module off.
		click(lx, row(gui, 1), 1);
		BlockOutline outline = mm.getModule(BlockOutline.class);
		assertFalse(outline.isEnabled());

		// The settings rows shift as fill mode changes: see-through is row 3 before fill mode is
		// turned on in row 0, and row 4 afterwards, once fill colour appears as row 2.
		click(cx, row(gui, 3), 0);
		assertTrue(outline.isSeeThrough());
		click(cx, row(gui, 0), 0);
		assertTrue(outline.isFillMode());
		// Fill colour now shows as row 2.
		click(cx, row(gui, 2), 0);
		// The typed hex is confirmed with key 257 and read as the ARGB value 0x80FF0000.
		Main.exec("type 80ff0000");
		Main.exec("key 257");
		assertEquals(0x80FF0000, outline.getFillArgb());

		// The width slider starts halfway across the content area. Pressing one pixel in and
		// dragging to 52% of the track (half the content width less 6) sets the line width to
		// 2.75.
		int barX = gui.contentX() + gui.contentW() / 2;
		click(barX + 1, row(gui, 3), 0);
		Main.exec("drag " + (barX + (gui.contentW() / 2 - 6) * 52 / 100) + " " + row(gui, 3));
		Main.exec("release 0 0");
		assertEquals(2.75F, outline.getOutlineLineWidth());

		click(cx, row(gui, 4), 0);
		assertFalse(outline.isSeeThrough());

		// A click on row 5 listens for a key. Clicking it again and pressing key 256 leaves the
		// bind at -1 and the GUI still open.
		click(cx, row(gui, 5), 0);
		Main.exec("key 75");
		click(cx, row(gui, 5), 0);
		assertEquals(ClickGUI3.class.getName(), Main.exec("key 256"));
		assertEquals(-1, outline.getKeybind());
		// This time the bind is 75. Once key 256 has closed the GUI, pressing 75 in game turns
		// BlockOutline on.
		click(cx, row(gui, 5), 0);
		Main.exec("key 75");
		assertEquals("none", Main.exec("key 256"));
		Main.exec("key 75");
		assertTrue(outline.isEnabled());

		gui = open();
		// Searching for gps and right-clicking the result selects it; its row 0 setting opens
		// GpsManagerScreen, which is then closed by passing null to method_1507.
		click(lx, gui.panelY() + PAD + 4, 0);
		Main.exec("type gps");
		click(lx, row(gui, 1), 1);
		assertEquals(GpsManagerScreen.class.getName(), click(cx, row(gui, 0), 0));
		client.method_1507(null);
	}

	@Test
	void configTab() {
		ClickGUI3 gui = open();
		// The config tab lies TAB_W to the right of the first tab, on the header line.
		click(gui.contentX() + TAB_W + 10, gui.panelY() + PAD + 4, 0);
		int right = gui.contentX() + gui.contentW();
		// While the name field is empty, the button at the right end of row 0 creates no config.
		click(right - 10, row(gui, 0), 0);
		assertEquals(List.of(), ConfigManager.listConfigs());
		// With "pvp" typed into the name field, the same button saves it.
		click(gui.contentX() + 10, row(gui, 0), 0);
		Main.exec("type pvp");
		click(right - 10, row(gui, 0), 0);
		assertEquals(List.of("pvp"), ConfigManager.listConfigs());

		ChinaHat hat = mm.getModule(ChinaHat.class);
		hat.setEnabled(true);
		// Update sits two button widths in from the right of row 1, the pvp entry. The dialog is
		// centred on the 640x360 screen: confirm is 20 px in from its left edge, cancel 20 px in
		// from its right, both ROW + 4 above its bottom.
		int update = right - BTN_W * 2;
		int confirm = (640 - DIALOG_W) / 2 + 20;
		int cancel = (640 + DIALOG_W) / 2 - 20;
		int buttons = (360 + DIALOG_H) / 2 - ROW - 4;
		// Cancel leaves ChinaHat on. Confirm turns it off, as it was when pvp was saved before
		// setEnabled(true).
		click(update, row(gui, 1), 0);
		click(cancel, buttons, 0);
		assertTrue(hat.isEnabled());
		click(update, row(gui, 1), 0);
		click(confirm, buttons, 0);
		assertFalse(hat.isEnabled());
		// The button 10 px in from the right of row 1 removes pvp, behind the same confirm dialog.
		click(right - 10, row(gui, 1), 0);
		click(confirm, buttons, 0);
		assertEquals(List.of(), ConfigManager.listConfigs());
		assertEquals("none", Main.exec("key 256"));
	}

	@Test
	void russianLabelsAndSearch() {
		List<String> drawn = new ArrayList<>();
		// Overrides the package-private text method to record each string instead of drawing it,
		// so labels are compared as plain strings.
		ClickGUI3 gui = new ClickGUI3() {
			@Override
			void text(class_332 context, String s, float x, float y, int argb, float size) {
				drawn.add(s);
			}
		};
		// Assigning "ru_ru" to field_1883 switches the labels to Russian. It is set back to
		// "en_us" at the end, so later tests see English.
		client.field_1690.field_1883 = "ru_ru";
		client.method_1507(gui);
		Main.exec("frame");
		assertTrue(drawn.containsAll(List.of("НАСТРОЙКИ", "Конфиг", "Шрифт", "поиск…", "ИНТЕРФЕЙС", "AspectRatio", "Выберите модуль")));

		// After the query "co", the interface header and HitColor and ScoreboardFeatures are still
		// drawn, but AspectRatio, Cosmetics and the cosmetics and player headers are not.
		click(gui.panelX() + PAD + 10, gui.panelY() + PAD + 4, 0);
		Main.exec("type co");
		drawn.clear();
		Main.exec("frame");
		assertTrue(drawn.containsAll(List.of("ИНТЕРФЕЙС", "HitColor", "ScoreboardFeatures")));
		assertFalse(drawn.contains("AspectRatio") || drawn.contains("Cosmetics") || drawn.contains("КОСМЕТИКА") || drawn.contains("ИГРОК"));
		client.field_1690.field_1883 = "en_us";
		client.method_1507(null);
	}
}
