package app.player.kernel

/** The stored kernel choice, as [KernelPreferences.dataStore] reads it. */
data class KernelSnapshot(val range: SpeedRange)
