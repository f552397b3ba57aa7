package app.audio.output

/** Outcome of one non-blocking write pass into the AudioTrack. */
enum class WriteState {
    /** Every timeline frame has been written. */
    DONE,

    /** The track's buffer is full; the rest is written once it drains. */
    BLOCKED,

    /** The track refused the data (a negative write result); it is rebuilt. */
    FAILED,
}
