package app.navigation2

/** Data handed along with a navigation. */
sealed interface NavData
