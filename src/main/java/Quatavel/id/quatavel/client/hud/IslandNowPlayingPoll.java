/*
 * Reads the currently playing media session from the operating system through the mediaplayerinfo
 * library and reduces it to a Snapshot of title, artist and owner. poll chooses a backend by
 * os.name, selects one session with pickBest, and trims null fields to empty strings; any
 * Throwable ends in Snapshot.empty() rather than propagating. Failures go through logOnce, which
 * uses a shared volatile flag so repeated polls do not keep logging. warmupNative just runs one
 * poll ahead of time.
 */
package Quatavel.id.quatavel.client.hud;

import dev.redstones.mediaplayerinfo.IMediaSession;
import dev.redstones.mediaplayerinfo.MediaInfo;
import dev.redstones.mediaplayerinfo.impl.DummyMediaPlayerInfo;
import dev.redstones.mediaplayerinfo.impl.linux.LinuxMediaPlayerInfo;
import dev.redstones.mediaplayerinfo.impl.win.WindowsMediaPlayerInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Опрос текущего медиа (Windows / Linux) через mediaplayerinfo-api (JNI).
 */
@Environment(EnvType.CLIENT)
public final class IslandNowPlayingPoll {

	private static final Logger LOG = LoggerFactory.getLogger("Quatavel/IslandMedia");

	/**
	 * Set after the first logged failure and never cleared.
	 */
	private static volatile boolean loggedFailure;

	private IslandNowPlayingPoll() {
	}

	/** Пробный опрос нативного слоя до первого реального опроса. */
	public static void warmupNative() {
		try {
			poll();
		} catch (Throwable t) {
			logOnce(t);
		}
	}

	public static Snapshot poll() {
		try {
			List<IMediaSession> sessions = getSessionsForPlatform();
			if (sessions == null || sessions.isEmpty()) {
				return Snapshot.empty();
			}
			IMediaSession best = pickBest(sessions);
			if (best == null) {
				return Snapshot.empty();
			}
			MediaInfo m = best.getMedia();
			if (m == null) {
				return Snapshot.empty();
			}
			String title = nz(m.getTitle());
			String artist = nz(m.getArtist());
			String owner = nz(best.getOwner());
			// A track counts as present if any of the three fields is non-empty, e.g. an owner
			// alone with empty title and artist still gives hasTrack = true.
			boolean has = !title.isEmpty() || !artist.isEmpty() || !owner.isEmpty();
			return new Snapshot(title, artist, owner, has);
		} catch (Throwable t) {
			logOnce(t);
			return Snapshot.empty();
		}
	}

	private static void logOnce(Throwable t) {
		if (loggedFailure) {
			return;
		}
		loggedFailure = true;
		LOG.warn("Island media: нет данных (нет MediaPlayerInfo.dll в mod jar, JNI или сессий SMTC). Первый сбой: {}", t.toString());
	}

	private static List<IMediaSession> getSessionsForPlatform() {
		// Lower-cased name: "Windows 11" matches by prefix, but Linux must equal exactly "linux";
		// any other name, such as "mac os x", falls through to the dummy backend.
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		try {
			if (os.startsWith("windows")) {
				return WindowsMediaPlayerInfo.INSTANCE.getMediaSessions();
			}
			if (os.equals("linux")) {
				return LinuxMediaPlayerInfo.INSTANCE.getMediaSessions();
			}
		} catch (Throwable t) {
			logOnce(t);
		}
		// Прочие ОС или сбой нативного слоя: заглушка
		try {
			return DummyMediaPlayerInfo.INSTANCE.getMediaSessions();
		} catch (Throwable t) {
			logOnce(t);
			return Collections.emptyList();
		}
	}

	private static String nz(String s) {
		return s == null ? "" : s.trim();
	}

	/**
	 * Chooses by priority: a playing session with a title or artist, then a playing session with
	 * an owner, then any with a title, then any with an artist, then the first session whose media
	 * is non-null; null if every media is null. E.g. a paused session titled A before a playing
	 * one with only an owner returns the playing one.
	 */
	private static IMediaSession pickBest(List<IMediaSession> sessions) {
		IMediaSession fallback = null;
		for (IMediaSession s : sessions) {
			MediaInfo m = s.getMedia();
			if (m == null) {
				continue;
			}
			if (fallback == null) {
				fallback = s;
			}
			if (m.getPlaying() && (!nz(m.getTitle()).isEmpty() || !nz(m.getArtist()).isEmpty())) {
				return s;
			}
		}
		for (IMediaSession s : sessions) {
			MediaInfo m = s.getMedia();
			if (m != null && m.getPlaying() && !nz(s.getOwner()).isEmpty()) {
				return s;
			}
		}
		for (IMediaSession s : sessions) {
			MediaInfo m = s.getMedia();
			if (m != null && !nz(m.getTitle()).isEmpty()) {
				return s;
			}
		}
		for (IMediaSession s : sessions) {
			MediaInfo m = s.getMedia();
			if (m != null && (!nz(m.getArtist()).isEmpty() || !nz(m.getTitle()).isEmpty())) {
				return s;
			}
		}
		return fallback;
	}

	@Environment(EnvType.CLIENT)
	public record Snapshot(String title, String artist, String owner, boolean hasTrack) {
		/**
		 * Used for every "nothing to show" result: empty strings and hasTrack false.
		 */
		public static Snapshot empty() {
			return new Snapshot("", "", "", false);
		}
	}
}
