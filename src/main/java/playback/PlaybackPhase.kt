package playback

/** Where the detail player's session stands: idle, switching to another episode, or playing it. */
enum class PlaybackPhase { IDLE, SWITCHING, PLAYING }
