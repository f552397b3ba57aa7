package app.gesture

/** What the buffer state asks of the loader. */
enum class PlaybackAction { PAUSE_LOADING, RESUME_LOADING }
