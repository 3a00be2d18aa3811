// Stand-in for the mediaplayerinfo library's WindowsMediaPlayerInfo: Windows' media API needs JNI, so it throws.
package dev.redstones.mediaplayerinfo.impl.win;

import dev.redstones.mediaplayerinfo.IMediaSession;

import java.util.List;

public final class WindowsMediaPlayerInfo {
    public static final WindowsMediaPlayerInfo INSTANCE = new WindowsMediaPlayerInfo();

    private WindowsMediaPlayerInfo() {
    }

    public List<IMediaSession> getMediaSessions() {
        throw new UnsupportedOperationException("Windows media sessions need the native library");
    }
}
