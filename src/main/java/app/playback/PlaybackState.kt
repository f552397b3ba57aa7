package app.playback

/** Why a running prefetch was cancelled; [reason] goes into the prefetch cancel log line. */
class PlaybackState(val reason: String)
