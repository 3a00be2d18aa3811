/*
 * Drives the GPS feature end to end through Main.exec commands on one client started once into a
 * temp directory: the manager screen opened by key 295, the .gps chat command, the per-frame
 * waypoint labels and WorldToScreen.project. reset runs before every test, emptying GpsStorage and
 * turning the module back on, so each test sees only its own waypoints. Labels are checked by
 * scanning the recorded draw batches in class_286.DRAWN. Tests run in @Order order, so the one
 * that starts the client a second time runs after all the others.
 */
package Quatavel.id.quatavel.client.gps;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.config.ConfigManager;
import Quatavel.id.quatavel.client.gui.GpsManagerScreen;
import Quatavel.id.quatavel.client.module.impl.player.GpsModule;
import Quatavel.id.quatavel.client.util.WorldToScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_286;
import net.minecraft.class_290;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** GPS: the F6 manager, `.gps` in chat, labels, and the projection they are placed with. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GpsTest {

	/**
	 * Kept so the last test can call Main.start again on the same directory the first start used.
	 */
	static Path dir;
	static class_310 client;
	static GpsModule gps;

	@BeforeAll
	static void start() throws Exception {
		client = Main.start(dir = Files.createTempDirectory("quatavel"));
		gps = QuatavelClient.getInstance().getModuleManager().getModule(GpsModule.class);
		Main.exec("join");
	}

	@BeforeEach
	void reset() {
		// Earlier tests add waypoints and turn the module off, so both are undone before each
		// test.
		GpsStorage.getAll().clear();
		gps.setEnabled(true);
	}

	/**
	 * Flattens every stored waypoint into one string, so a whole store is compared with one
	 * assertEquals; an empty store gives "". For example, base at 10, 64, -5 in the overworld
	 * becomes "base@minecraft:overworld 10, 64, -5;".
	 */
	static String waypoints() {
		StringBuilder s = new StringBuilder();
		for (GpsWaypoint w : GpsStorage.getAll()) {
			s.append(w.name).append('@').append(w.dimension).append(' ').append(GpsWaypoint.coordsLabel(w.x, w.y, w.z)).append(';');
		}
		return s.toString();
	}

	/** The glyph counts of the labels' titles drawn in one frame, in ascending order. */
	static List<Integer> labelTitleLengths() {
		// Cleared first so only batches from this one frame are scanned.
		class_286.DRAWN.clear();
		Main.exec("frame");
		// Each label's distance line is its text colour at alpha 0xCC, drawn right after its title.
		List<Integer> titleGlyphs = new ArrayList<>();
		// Starts at 1 because a match at i reads its title from batch i - 1. Each glyph is a quad
		// of four vertices, so a title of "base" has 16 vertices and counts as 4.
		for (int i = 1; i < class_286.DRAWN.size(); i++) {
			float[] v = class_286.DRAWN.get(i).vertices().get(0);
			if (class_286.DRAWN.get(i).format() == class_290.field_1575 && v[5] == 255 && v[8] == 0xCC) {
				titleGlyphs.add(class_286.DRAWN.get(i - 1).vertices().size() / 4);
			}
		}
		// Sorted so the result does not depend on the order the labels were drawn in.
		Collections.sort(titleGlyphs);
		return titleGlyphs;
	}

	@Test
	void f6OpensTheManagerOnlyWhileGpsIsOn() {
		gps.setEnabled(false);
		// With the module off the key opens nothing, reported as "none"; with it on it opens
		// GpsManagerScreen, and key 256 closes that screen again.
		assertEquals("none", Main.exec("key 295"));
		gps.setEnabled(true);
		assertEquals(GpsManagerScreen.class.getName(), Main.exec("key 295"));
		assertEquals("none", Main.exec("key 256"));
	}

	@Test
	void managerAddsThePlayersPositionAndDeletes() throws Exception {
		Main.exec("key 295");
		Main.exec("type home");
		// The click at 580,60 stores the typed name at the block position of client.field_1724 in
		// the overworld.
		Main.exec("click 580 60");
		class_2338 pos = client.field_1724.method_24515();
		String home = "home@minecraft:overworld " + GpsWaypoint.coordsLabel(pos.method_10263(), pos.method_10264(), pos.method_10260()) + ";";
		assertEquals(home, waypoints());
		// The new waypoint is already in gps.json, without any explicit save call.
		assertTrue(Files.readString(ConfigManager.dir().resolve("gps.json")).contains("\"home\""));
		// The click at 601,97 deletes the only row, leaving the store empty.
		Main.exec("click 601 97");
		assertEquals("", waypoints());
		Main.exec("key 256");
	}

	@Test
	void gpsChatLineAddsAWaypointInsteadOfBeingSent() {
		// Every outgoing chat line is recorded in this list, which is checked after the say
		// commands.
		List<String> sent = client.method_1562().sentChat;
		Main.exec("say .gps 10 64 -5 base");
		// A line that does not parse adds nothing and prints a message containing "usage"; while
		// the module is on, neither line reaches sent.
		Main.exec("say .gps 10 x");
		assertEquals("base@minecraft:overworld 10, 64, -5;", waypoints());
		assertEquals(List.of(), sent);
		assertTrue(client.field_1705.method_1743().messages.get(0).getString().contains("usage"));
		// With the module off, the same kind of line is sent as ordinary chat, unchanged.
		gps.setEnabled(false);
		Main.exec("say .gps 1 2 3");
		assertEquals(List.of(".gps 1 2 3"), sent);
	}

	@Test
	void labelsOnlyForWaypointsInThisDimensionAndRange() {
		String here = "minecraft:overworld";
		// Only three of the six waypoints get labels: nether is in another dimension, far at z 600
		// is out of range, and behind at z -10 projects to null. The expected lengths show that
		// the titles "GPS" and " " are replaced by the coords label, 9 and 10 glyphs, while "base"
		// keeps its 4.
		GpsStorage.getAll().addAll(List.of(new GpsWaypoint("base", here, 0, 64, 10), new GpsWaypoint("GPS", here, 0, 64, 20),
				new GpsWaypoint(" ", here, 5, 64, 100), new GpsWaypoint("nether", "minecraft:the_nether", 0, 64, 10),
				new GpsWaypoint("far", here, 0, 64, 600), new GpsWaypoint("behind", here, 0, 64, -10)));
		assertEquals(List.of("base".length(), "0, 64, 20".length(), "5, 64, 100".length()), labelTitleLengths());
	}

	@Test
	@Order(Integer.MAX_VALUE) // last: a new start leaves the first one's event listeners registered
	void maxDistanceKeeps512ThroughASaveAndANewStart() throws Exception {
		String here = "minecraft:overworld";
		// With the range asserted below, near at z 500 is labelled and beyond at z 520 is not.
		GpsStorage.getAll().addAll(List.of(new GpsWaypoint("near", here, 0, 64, 500), new GpsWaypoint("beyond", here, 0, 64, 520)));
		assertEquals(List.of("near".length()), labelTitleLengths());
		ConfigManager.save();
		// The second start reads the config saved just above. The module is looked up again,
		// because gps may still refer to the one from the first start.
		Main.start(dir);
		gps = QuatavelClient.getInstance().getModuleManager().getModule(GpsModule.class);
		// Max distance must still read 512.0 after the save and the second start.
		assertEquals(512.0, gps.getSettings().stream().filter(s -> s.getName().equals("Max distance")).findFirst().get().get());
	}

	@Test
	void pointInFrontProjectsToTheCentreAndBehindToNull() {
		Main.exec("frame");
		class_746 p = client.field_1724;
		// A point 10 blocks ahead along +z at eye height lands on 320,180, the centre of the
		// 640x360 scaled screen; the same offset toward -z gives null.
		assertArrayEquals(new int[] {320, 180}, WorldToScreen.project(p.method_23317(), p.method_23320(), p.method_23321() + 10));
		assertNull(WorldToScreen.project(p.method_23317(), p.method_23320(), p.method_23321() - 10));
	}
}
