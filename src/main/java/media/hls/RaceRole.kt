package media.hls

/** The two legs of a raced request: the original one and the racer started after it. */
enum class RaceRole { ORIGINAL, RACER }
