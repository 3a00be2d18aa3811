// Stand-in for the mediaplayerinfo library's LinuxMediaPlayerInfo: lists MPRIS players on the D-Bus session bus
// (dbus-java); the bus is the system property dbus.session.address when set, else DBUS_SESSION_BUS_ADDRESS.
package dev.redstones.mediaplayerinfo.impl.linux;

import dev.redstones.mediaplayerinfo.IMediaSession;
import dev.redstones.mediaplayerinfo.MediaInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.freedesktop.dbus.connections.impl.DBusConnection;
import org.freedesktop.dbus.connections.impl.DBusConnectionBuilder;
import org.freedesktop.dbus.exceptions.DBusException;
import org.freedesktop.dbus.exceptions.DBusExecutionException;
import org.freedesktop.dbus.interfaces.DBus;
import org.freedesktop.dbus.interfaces.Properties;
import org.freedesktop.dbus.types.Variant;

public final class LinuxMediaPlayerInfo {
    public static final LinuxMediaPlayerInfo INSTANCE = new LinuxMediaPlayerInfo();

    private static final String PREFIX = "org.mpris.MediaPlayer2.";
    private static final String PLAYER = "org.mpris.MediaPlayer2.Player";

    private LinuxMediaPlayerInfo() {
    }

    /** Opens a connection, reads every MPRIS player once and closes it; throws when no bus can be reached. */
    public List<IMediaSession> getMediaSessions() throws DBusException, IOException {
        String address = System.getProperty("dbus.session.address");
        DBusConnectionBuilder builder = address != null
            ? DBusConnectionBuilder.forAddress(address)
            : DBusConnectionBuilder.forSessionBus();
        // A missing bus fails after this timeout (dbus-java's default is 10 s).
        builder.transportConfig().withTimeout(1000);
        try (DBusConnection conn = builder.withShared(false).build()) {
            DBus bus = conn.getRemoteObject("org.freedesktop.DBus", "/org/freedesktop/DBus", DBus.class);
            List<IMediaSession> sessions = new ArrayList<>();
            for (String name : bus.ListNames()) {
                if (!name.startsWith(PREFIX)) {
                    continue;
                }
                try {
                    Properties props = conn.getRemoteObject(name, "/org/mpris/MediaPlayer2", Properties.class);
                    Map<String, Variant<?>> player = props.GetAll(PLAYER);
                    Map<?, ?> meta = valueOf(player.get("Metadata")) instanceof Map<?, ?> m ? m : Map.of();
                    String title = text(valueOf(meta.get("xesam:title")));
                    String artist = text(valueOf(meta.get("xesam:artist")));
                    boolean playing = "Playing".equals(valueOf(player.get("PlaybackStatus")));
                    sessions.add(new Session(name.substring(PREFIX.length()), new MediaInfo(title, artist, playing)));
                } catch (DBusExecutionException e) {
                    // The player left the bus or does not answer like an MPRIS player: skip it.
                }
            }
            return sessions;
        }
    }

    private static Object valueOf(Object o) {
        return o instanceof Variant<?> v ? v.getValue() : o;
    }

    private static String text(Object o) {
        if (o instanceof Object[] a) {
            o = Arrays.asList(a);
        }
        if (o instanceof List<?> l) {
            List<String> parts = new ArrayList<>();
            for (Object e : l) {
                parts.add(String.valueOf(valueOf(e)));
            }
            return String.join(", ", parts);
        }
        return o == null ? "" : o.toString();
    }

    private record Session(String owner, MediaInfo media) implements IMediaSession {
        @Override
        public String getOwner() {
            return owner;
        }

        @Override
        public MediaInfo getMedia() {
            return media;
        }
    }
}
