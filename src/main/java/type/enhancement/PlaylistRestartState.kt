package type.enhancement

import media.hls.Attempt

/**
 * A segment load started from a partial playlist, before the playlist finished: the segment
 * [index], its load [attempt], and whether the load may be taken over by the session ([renewable]).
 */
class PlaylistRestartState(val index: Int, val attempt: Attempt, val renewable: Boolean)
