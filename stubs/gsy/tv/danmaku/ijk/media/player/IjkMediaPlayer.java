/*
 * Stand-in for the ijkplayer Java API (GSYVideoPlayer's player layer), written for this build:
 * no registry serves the library. Only what the app calls; playback is handed on to media3.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

/**
 * The ijk kernel's player. The native ijk libraries don't load on this host, so it plays through
 * the same media3 engine as the exo2 player.
 */
public class IjkMediaPlayer extends IjkExo2MediaPlayer {
    public IjkMediaPlayer(Context context) {
        super(context);
    }
}
