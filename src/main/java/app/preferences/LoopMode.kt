package app.preferences

/** What playback does when an episode ends: repeat it, go on through the list, or stop. */
enum class LoopMode { SINGLE, LIST, OFF }
