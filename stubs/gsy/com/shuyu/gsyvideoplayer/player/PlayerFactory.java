/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/** The process-wide choice of kernel; video managers create one per playback. */
public final class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayManager;

    private PlayerFactory() {
    }

    public static synchronized void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    /** A new instance of the chosen kernel; the media3 kernel when none was chosen. */
    public static synchronized IPlayerManager getPlayManager() {
        if (sPlayManager == null) sPlayManager = Exo2PlayerManager.class;
        try {
            return sPlayManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create player manager " + sPlayManager.getName(), e);
        }
    }
}
