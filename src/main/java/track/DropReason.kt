package track

/** Why a track was dropped from playback. */
interface DropReason
