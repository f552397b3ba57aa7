package decoder

/** What a failed audio output or decoder does to playback: fail it, go on without audio, or (one packet failed) go on. */
enum class FailurePolicy { FAIL, ABANDON, CONTINUE }
