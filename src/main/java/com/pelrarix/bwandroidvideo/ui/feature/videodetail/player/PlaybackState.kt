package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

/** Stage of the kernel's playback as the watermark reads it: from no source to paused. */
enum class PlaybackState {
    IDLE,
    PREPARING,
    BUFFERING,
    READY,
    PLAYING,
    PAUSED,
    STOPPED,
}
