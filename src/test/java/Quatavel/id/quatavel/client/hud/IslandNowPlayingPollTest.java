/*
 * Runs IslandNowPlayingPoll against a private dbus-daemon. The test points dbus.session.address at
 * that daemon, exports a FakePlayer under an org.mpris.MediaPlayer2 bus name, and checks both a
 * direct poll and what the Hud island draws after ticks, reusing HudTest's frame reader. Replacing
 * FakePlayer.props changes what the player reports, and each Thread.sleep(500) waits out the poll
 * interval so the next tick sees the change. tearDown clears the address and stops the daemon
 * after each test; an address that leads nowhere must give the empty snapshot.
 */
package Quatavel.id.quatavel.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import Quatavel.id.quatavel.client.QuatavelClient;
import Quatavel.id.quatavel.client.module.impl.hud.Hud;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;

import org.freedesktop.dbus.connections.impl.DBusConnection;
import org.freedesktop.dbus.connections.impl.DBusConnectionBuilder;
import org.freedesktop.dbus.interfaces.Properties;
import org.freedesktop.dbus.types.Variant;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Hud island shows what MPRIS players on the D-Bus session bus play (Linux stand-in). */
class IslandNowPlayingPollTest {

	/**
	 * Only set when the test runs on Linux with dbus-daemon installed; otherwise it stays null,
	 * which tearDown allows for.
	 */
	private Process daemon;

	@BeforeAll
	static void start() throws Exception {
		Main.start(Files.createTempDirectory("quatavel"));
		Main.exec("join");
	}

	@AfterEach
	void tearDown() {
		// Cleared so a later test in the same JVM does not reach a bus that has been stopped.
		System.clearProperty("dbus.session.address");
		if (daemon != null) {
			daemon.destroy();
		}
	}

	/** A fake MPRIS player: answers Properties.Get/GetAll for the Player interface. */
	static final class FakePlayer implements Properties {
		/**
		 * volatile because the test thread replaces the map while the bus connection may read it
		 * on its own threads.
		 */
		volatile Map<String, Variant<?>> props = playing(Map.of(
				"xesam:title", new Variant<>("Song"),
				"xesam:artist", new Variant<>(new String[] {"Ann", "Bob"})));

		/**
		 * The a{sv} signature is given explicitly, because the key and value types of a Map cannot
		 * be read at run time.
		 */
		static Map<String, Variant<?>> playing(Map<String, Variant<?>> metadata) {
			return Map.of("Metadata", new Variant<>(metadata, "a{sv}"), "PlaybackStatus", new Variant<>("Playing"));
		}

		@Override
		@SuppressWarnings("unchecked")
		public <A> A Get(String iface, String name) {
			// Returns the value stored inside the Variant for name, whatever iface is asked for.
			return (A) props.get(name).getValue();
		}

		@Override
		public <A> void Set(String iface, String name, A value) {
		}

		@Override
		public Map<String, Variant<?>> GetAll(String iface) {
			return props;
		}

		@Override
		public String getObjectPath() {
			return "/org/mpris/MediaPlayer2";
		}
	}

	@Test
	void islandShowsThePlayingTrack() throws Exception {
		assumeTrue(System.getProperty("os.name").equals("Linux"), "MPRIS is read on Linux only");
		try {
			// --print-address writes the bus address as the first line of output; --nofork keeps
			// the daemon a child process that destroy can end.
			daemon = new ProcessBuilder("dbus-daemon", "--session", "--print-address", "--nofork").start();
		} catch (IOException e) {
			// Skips rather than fails when the binary is missing.
			assumeTrue(false, "dbus-daemon is not installed");
		}
		String address = new BufferedReader(new InputStreamReader(daemon.getInputStream())).readLine().trim();
		System.setProperty("dbus.session.address", address);
		// An unshared connection owns the bus name and serves FakePlayer until the try block
		// closes it.
		try (DBusConnection conn = DBusConnectionBuilder.forAddress(address).withShared(false).build()) {
			FakePlayer player = new FakePlayer();
			conn.requestBusName("org.mpris.MediaPlayer2.fakeplayer");
			conn.exportObject(player);
			// The owner is the part of the bus name after "org.mpris.MediaPlayer2.", and the two
			// artists are joined with ", ".
			assertEquals(new IslandNowPlayingPoll.Snapshot("Song", "Ann, Bob", "fakeplayer", true),
					IslandNowPlayingPoll.poll());

			QuatavelClient.getInstance().getModuleManager().getModule(Hud.class).setEnabled(true);
			HudElement island = QuatavelClient.getInstance().getHudManager().getElements().stream()
					.filter(e -> e.getId().equals("Hud:island")).findFirst().orElseThrow();
			// Taken just before the first tick's poll, as the reference for the 500 ms check
			// below.
			long firstPoll = System.currentTimeMillis();
			Main.exec("tick");
			// Polled at most every 500 ms: a change right after a poll is not seen yet (checked only
			// when this machine got here within those 500 ms).
			player.props = FakePlayer.playing(Map.of());
			Main.exec("tick");
			if (System.currentTimeMillis() - firstPoll < 500) {
				// The title replaces the clock and the artist adds a second line of 8 px.
				HudTest.assertDrawnInOrder(HudTest.frame(), "Quatavel", "Song", "60 fps", "Ann, Bob");
				assertEquals(22 + 8, island.getHeight());
			}
			// Without title and artist, the owner on one line.
			Thread.sleep(500);
			Main.exec("tick");
			HudTest.assertDrawnInOrder(HudTest.frame(), "Quatavel", "fakeplayer", "60 fps");
			assertEquals(22, island.getHeight());
			// A title within the island's cap is drawn whole; a longer one is cut with an ellipsis.
			player.props = FakePlayer.playing(Map.of("xesam:title", new Variant<>("Night Ferry 65555")));
			Thread.sleep(500);
			Main.exec("tick");
			HudTest.assertDrawnInOrder(HudTest.frame(), "Quatavel", "Night Ferry 65555", "60 fps");
			// Four copies give 72 characters, which is past the cap, so the line after Quatavel
			// keeps its start and ends with the ellipsis U+2026.
			player.props = FakePlayer.playing(Map.of("xesam:title", new Variant<>("Night Ferry 65555 ".repeat(4))));
			Thread.sleep(500);
			Main.exec("tick");
			List<String> drawn = HudTest.frame();
			String cut = drawn.get(drawn.indexOf("Quatavel") + 1);
			assertTrue(cut.startsWith("Night Ferry 65555 Night") && cut.endsWith("\u2026"), drawn.toString());
		}
	}

	@Test
	void pollWithoutBusIsEmpty() {
		// poll cannot connect to a socket path that does not exist, and must return
		// Snapshot.empty() instead of throwing.
		System.setProperty("dbus.session.address", "unix:path=/nonexistent/quatavel-test-bus");
		assertEquals(IslandNowPlayingPoll.Snapshot.empty(), IslandNowPlayingPoll.poll());
	}
}
