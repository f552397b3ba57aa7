/*
 * Stand-in for the ijkplayer Java API (GSYVideoPlayer's player layer), written for this build:
 * no registry serves the library. Only what the app calls; playback is handed on to media3.
 */
package tv.danmaku.ijk.media.player;

/** Description of the open media; the app only passes it through. */
public class MediaInfo {
    public String mMediaPlayerName;
}
