package app.playback3

/**
 * Immutable snapshot of the playback settings, built by PlaybackPreferenceStore for each DataStore
 * emission.
 */
data class PlaybackPreferences(
    val autoSkipIntroOutro: Boolean,
    val showThumbnailOnSeek: Boolean,
    val enableLongPressGesture: Boolean,
    val fullscreenDanmakuBarStyle: BarMode
)
