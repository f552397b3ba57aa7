package app.tellato

import media.hls.HlsSegmentSession
import media.hls.MediaPlaylist
import media.hls.SegmentBuffer

/**
 * Posted on the segment session's task queue once a read of [playlist] is set up: the session
 * starts writing into [buffer] from segment [index].
 */
internal class PrerenderAction(
    val session: HlsSegmentSession,
    val buffer: SegmentBuffer,
    val index: Int,
    val playlist: MediaPlaylist,
) : () -> Unit {
    override fun invoke() = session.startOutput(buffer, index)
}
