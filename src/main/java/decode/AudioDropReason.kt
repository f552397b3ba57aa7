package decode

import track.DropReason

/** Why audio was dropped: [kind] of failure, the [codec] and how many failures led there. */
data class AudioDropReason(val kind: String, val codec: String?, val failures: Int) : DropReason {
    /** The audio decoder for [codec] could not be created. */
    constructor(codec: String?) : this("createFailed", codec, 0)
}
