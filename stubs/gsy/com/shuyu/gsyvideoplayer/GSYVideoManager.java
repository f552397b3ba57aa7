/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/** The shared video manager of the app's ordinary (non-slot) players. */
public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager sInstance;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Ends whatever the shared manager plays; its listener hears a completion. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener listener = manager.listener();
        if (listener != null) listener.onCompletion();
        manager.releaseMediaPlayer();
    }
}
