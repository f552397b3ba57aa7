package engine

/** What moves the player's [StateMachine]: calls of the player and reports of its pipeline. */
enum class PlaybackEvent { PREPARE, PREPARED, PREPARED_STALLED, PLAY, PAUSE, SEEK, STALL, UNSTALL, END, FAIL, STOP }
