package Quatavel.id.quatavel.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import org.freedesktop.dbus.connections.impl.DBusConnection;
import org.freedesktop.dbus.connections.impl.DBusConnectionBuilder;
import org.freedesktop.dbus.interfaces.Properties;
import org.freedesktop.dbus.types.Variant;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 10: the island's now-playing poll reads MPRIS players from the D-Bus session bus (Linux stand-in). */
class IslandNowPlayingPollTest {

	private Process daemon;

	@AfterEach
	void tearDown() {
		System.clearProperty("dbus.session.address");
		if (daemon != null) {
			daemon.destroy();
		}
	}

	/** A fake MPRIS player: answers Properties.Get/GetAll for the Player interface. */
	static final class FakePlayer implements Properties {
		final Map<String, Variant<?>> props = Map.of(
				"Metadata", new Variant<>(Map.of(
						"xesam:title", new Variant<>("Song"),
						"xesam:artist", new Variant<>(new String[] {"Ann", "Bob"})), "a{sv}"),
				"PlaybackStatus", new Variant<>("Playing"));

		@Override
		@SuppressWarnings("unchecked")
		public <A> A Get(String iface, String name) {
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
	void pollReadsPlayingMprisPlayer() throws Exception {
		assumeTrue(System.getProperty("os.name").equals("Linux"), "MPRIS is read on Linux only");
		try {
			daemon = new ProcessBuilder("dbus-daemon", "--session", "--print-address", "--nofork").start();
		} catch (IOException e) {
			assumeTrue(false, "dbus-daemon is not installed");
		}
		String address = new BufferedReader(new InputStreamReader(daemon.getInputStream())).readLine().trim();
		System.setProperty("dbus.session.address", address);
		try (DBusConnection player = DBusConnectionBuilder.forAddress(address).withShared(false).build()) {
			player.requestBusName("org.mpris.MediaPlayer2.fakeplayer");
			player.exportObject(new FakePlayer());
			assertEquals(new IslandNowPlayingPoll.Snapshot("Song", "Ann, Bob", "fakeplayer", true),
					IslandNowPlayingPoll.poll());
		}
	}

	@Test
	void pollWithoutBusIsEmpty() {
		System.setProperty("dbus.session.address", "unix:path=/nonexistent/quatavel-test-bus");
		assertEquals(IslandNowPlayingPoll.Snapshot.empty(), IslandNowPlayingPoll.poll());
	}
}
