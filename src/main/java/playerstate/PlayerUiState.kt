package playerstate

/** The player screen's UI state; [mode] is the display mode the easter egg follows. */
data class PlayerUiState(val mode: Int)
