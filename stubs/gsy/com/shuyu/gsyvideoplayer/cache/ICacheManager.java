/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.cache;

/** A media cache handed to the player managers; the managers here cache through media3 instead. */
public interface ICacheManager {
}
