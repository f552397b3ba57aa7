/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.listener;

/** Hears a video manager's playback events. Every event has an empty default. */
public interface GSYMediaPlayerListener {
    default void onPrepared() {
    }

    default void onAutoCompletion() {
    }

    default void onCompletion() {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onSeekComplete() {
    }

    default void onError(int what, int extra) {
    }

    default void onInfo(int what, int extra) {
    }

    default void onVideoSizeChanged() {
    }

    default void onVideoPause() {
    }

    default void onVideoResume() {
    }
}
