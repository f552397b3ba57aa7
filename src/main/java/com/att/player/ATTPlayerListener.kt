/*
 * Implementers must supply onStateChanged and onError; every other callback has an empty default
 * body, so an implementer overrides only the events it needs, and each call names the player that
 * raised it.
 */
package com.att.player

/** 播放器回调（主线程）：状态、错误、首帧、进度、画面尺寸与倍速变化。 */
public interface ATTPlayerListener {
    public fun onStateChanged(player: ATTPlayer, state: ATTPlayerState)

    public fun onError(player: ATTPlayer, error: ATTPlayerError)

    public fun onFirstFrameRendered(player: ATTPlayer) {}

    public fun onTimeUpdate(player: ATTPlayer, positionMs: Long, durationMs: Long) {}

    public fun onBufferedUpdate(player: ATTPlayer, bufferedMs: Long) {}

    public fun onVideoSizeChanged(player: ATTPlayer, width: Int, height: Int) {}

    public fun onRateChanged(player: ATTPlayer, rate: Float) {}
}
