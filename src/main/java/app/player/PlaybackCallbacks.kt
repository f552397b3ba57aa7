package app.player

/** What the player's controls and playback events ask of the screen that hosts the player. */
interface PlaybackCallbacks {
    fun onPlaybackError()
    fun onRetry()
    fun onEnded()
    fun onSkipRequest()
    fun onPlaybackStarted()
    fun onLoadFailed()
    fun onStopRequest()
    fun onSleepRequest()
    fun onLoopRequest()
    fun onRefresh()
    fun onKernelRequest()
    fun onEpisodeListRequest()
    fun onDanmakuToggle()
    fun onDanmakuSettingsChanged()
    fun onCastRequest()
}
