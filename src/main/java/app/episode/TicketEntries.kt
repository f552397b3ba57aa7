package app.episode

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import kotlinx.coroutines.Deferred

/** A cached ticket and the clock time at which it stops being handed out. */
internal class EpisodeEntry(val ticket: EpisodeTicket, val expiresAt: Long)

/** A ticket fetch in flight; [prefetched] marks one a prefetch started. */
internal class InFlightTicket(val deferred: Deferred<Result<EpisodeTicket>>, val prefetched: Boolean)
