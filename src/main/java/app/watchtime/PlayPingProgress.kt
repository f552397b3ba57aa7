package app.watchtime

/**
 * Play-ping progress of one episode: its key, the advancing passes counted, the stage reached
 * (0, 1 at 30 passes, 2 at 300) and the last position seen; callback is told of each new stage.
 */
class PlayPingProgress(
    @JvmField val callback: Any?,
) {
    @JvmField var episodeKey: String? = null
    @JvmField var count: Int = 0
    @JvmField var stage: Int = 0
    @JvmField var lastPositionMs: Long? = null
}
