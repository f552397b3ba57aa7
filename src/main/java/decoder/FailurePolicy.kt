package decoder

/** What a failed audio output does to playback: fail it, or go on without audio. */
enum class FailurePolicy { FAIL, ABANDON }
