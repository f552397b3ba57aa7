package playback

/**
 * How an episode switch treats the session's saved position: [RESUME] always goes back to it,
 * [RESUME_IF_AHEAD] only while playback is still before it, [DIRECT] starts the episode afresh.
 */
enum class SwitchMode { RESUME, RESUME_IF_AHEAD, DIRECT }
