package app.playback.error

/** What a detail play report tells its listener: the error screen was shown. */
enum class TrackerEvent { ERROR_SHOWN }
