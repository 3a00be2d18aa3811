// Stand-in for the mediaplayerinfo library's IMediaSession: one media player's session.
package dev.redstones.mediaplayerinfo;

public interface IMediaSession {
    String getOwner();

    MediaInfo getMedia();
}
