package media.hls

/** Which media timeout fired: waiting for the first byte, or a stall in the middle of the body. */
enum class SlowPhase { FIRST_BYTE, STALL }
