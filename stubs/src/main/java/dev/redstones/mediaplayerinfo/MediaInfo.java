// Stand-in for the mediaplayerinfo library's MediaInfo: title, artist and whether it is playing.
package dev.redstones.mediaplayerinfo;

public final class MediaInfo {
    private final String title;
    private final String artist;
    private final boolean playing;

    public MediaInfo(String title, String artist, boolean playing) {
        this.title = title;
        this.artist = artist;
        this.playing = playing;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public boolean getPlaying() {
        return playing;
    }
}
