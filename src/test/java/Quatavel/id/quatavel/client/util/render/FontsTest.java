/*
 * Checks MSDF text widths, the main menu's changelog wrapping and what menu and HUD frames draw,
 * all against one client started once. The @BeforeAll hook builds a client with unreadable
 * resources, measures text, and only then calls Main.start, so the first test can compare both
 * states. The width test switches the FontModule font to biko and back to sfui, so the font choice
 * is state the tests share.
 */
package Quatavel.id.quatavel.client.util.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.gui.menu.QuatavelChangelog;
import Quatavel.id.quatavel.client.gui.menu.QuatavelMainMenu;
import Quatavel.id.quatavel.client.module.impl.hud.Hud;
import Quatavel.id.quatavel.client.module.impl.render.FontModule;
import Quatavel.id.quatavel.client.util.render.font.Fonts;
import Quatavel.id.quatavel.client.util.render.msdf.MsdfFont;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Optional;

import net.minecraft.class_1041;
import net.minecraft.class_286;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** MSDF fonts from the shipped metrics, the changelog wrap that uses them, panels. */
class FontsTest {

	/**
	 * Width of "Quatavel" at 28 px, measured while no font resource could be read; the first test
	 * expects exactly 0.
	 */
	static float widthWithoutResources;

	@BeforeAll
	static void start() throws Exception {
		// First a client whose resources cannot be read, then the real start.
		new class_310(new class_1041(64, 64, 1.0)) {
			// The resource manager returned here answers every lookup with Optional.empty, so no
			// font metrics can be found.
			@Override
			public class_3300 method_1478() {
				return new class_3300() {
					@Override
					public Optional<class_3298> method_14486(class_2960 id) {
						return Optional.empty();
					}
				};
			}
		};
		// Cleared before measuring so the width below comes from the empty resource manager and
		// not from an earlier load.
		Fonts.clearCache();
		widthWithoutResources = Fonts.sfui.getWidth("Quatavel", 28F);
		// Starts the client the tests run against, in a new temporary folder each run.
		Main.start(Files.createTempDirectory("quatavel"));
	}

	@Test
	void missingFontIsNullAndALaterLoadIsUsed() {
		assertEquals(0F, widthWithoutResources);
		assertNull(MsdfFont.load("missing"));
		// Fonts.sfui must pick up the metrics readable after Main.start and not keep the
		// zero-width result from before it.
		assertTrue(Fonts.sfui.getWidth("Quatavel", 28F) > 0F);
	}

	@Test
	void widthsComeFromTheShippedMetrics() {
		MsdfFont sfui = MsdfFont.load("sfui");
		// Sum of the advances of "Quatavel" in sfui.txt, whose em is 28 px.
		assertEquals(126.67F, sfui.getWidth("Quatavel", 28F), 0.01F);
		// Expects U+4E2D to measure exactly like "?" at the same size.
		assertEquals(sfui.getWidth("?", 9F), sfui.getWidth("\u4e2d", 9F));
		FontModule module = QuatavelClient.getInstance().getModuleManager().getModule(FontModule.class);
		// Widths scale linearly with size: 126.67 / 2 = 63.335 at 14 px.
		assertEquals(126.67F / 2, Fonts.sfui.getWidth("Quatavel", 14F), 0.01F);
		// With the module set to biko, Fonts.sfui measures with biko's metrics (141.73 at 28 px);
		// the next call restores sfui for the other tests.
		module.font.set("biko");
		assertEquals(141.73F, Fonts.sfui.getWidth("Quatavel", 28F), 0.01F);
		module.font.set("sfui");
	}

	@Test
	void changelogWrapsUnder228Px() throws Exception {
		// Reached by reflection and invoked with a null receiver, so it is static; the arguments
		// are font, text, maximum width 228 and size 7.5.
		Method wrap = QuatavelMainMenu.class.getDeclaredMethod("wrapChangelogLineMsdf",
				MsdfFont.class, String.class, int.class, float.class);
		wrap.setAccessible(true);
		MsdfFont biko = MsdfFont.load("biko");
		String line = "- " + QuatavelChangelog.LINES.get(0);
		// The wrapped result is one string whose rows are separated by "\n".
		String[] rows = ((String) wrap.invoke(null, biko, line, 228, 7.5F)).split("\n");
		assertTrue(rows.length > 1);
		for (String row : rows) {
			assertTrue(biko.getWidth(row, 7.5F) <= 228F, row);
		}
		// Joining the rows with single spaces gives back the input, so breaks fall only on spaces
		// and no text is lost.
		assertEquals(line, String.join(" ", rows));
		String wide = "x".repeat(60);
		// A 60-character word is kept whole on its own row, with "- a" before it and "b" after it.
		assertEquals("- a\n" + wide + "\nb", wrap.invoke(null, biko, "- a " + wide + " b", 228, 7.5F));
	}

	@Test
	void menuAndHudFramesDrawTextRectsAndBlurSnapshot() {
		// Cleared so the checks below see only buffers drawn in this frame.
		class_286.DRAWN.clear();
		Main.exec("frame");
		assertTrue(class_286.DRAWN.stream().anyMatch(b -> b.format() == class_290.field_1575));
		assertTrue(class_286.DRAWN.stream().anyMatch(b -> b.format() == class_290.field_1576));
		// The frame must leave a texture registered under quatavel:fonts/biko.png.
		assertNotNull(class_310.method_1551().method_1531().method_4619(class_2960.method_60655("quatavel", "fonts/biko.png")));
		Main.exec("join");
		QuatavelClient.getInstance().getModuleManager().getModule(Hud.class).setEnabled(true);
		Main.exec("frame");
		// With the Hud enabled after joining, a frame must leave a snapshot whose field_1482 is
		// 1280.
		assertEquals(1280, ClickGuiFramebufferSnapshot.get().field_1482);
	}
}
