// Stand-in for the mediaplayerinfo library's DummyMediaPlayerInfo: no media sessions.
package dev.redstones.mediaplayerinfo.impl;

import dev.redstones.mediaplayerinfo.IMediaSession;

import java.util.List;

public final class DummyMediaPlayerInfo {
    public static final DummyMediaPlayerInfo INSTANCE = new DummyMediaPlayerInfo();

    private DummyMediaPlayerInfo() {
    }

    public List<IMediaSession> getMediaSessions() {
        return List.of();
    }
}
