/*
 * Applies one async result according to mode, which the chosen constructor sets: the
 * ChannelViewModel constructor sets 0 and the ProbeSession constructor sets 1. The
 * HlsSegmentSession constructor takes mode from its caller, where 2 means an init section and any
 * other value a key. probeTag and attPlayer are reused with a different meaning per mode. invoke
 * casts its argument and the fields to the types that branch expects, so a mode that does not
 * match the constructor's objects fails at those casts.
 */
package app.home.channel

import app.home.FeedItem
import app.home.LargeMovieCard
import app.home.NewFeedRow
import app.home.recommend.DispatchTask
import app.media.helpers.AppUtils
import app.player3.MainThreadPoster
import app.player3.ProbeEvent
import app.player3.ProbeLog
import app.player3.ProbeSession
import app.repository.PagedVideos
import com.att.player.ATTPlayer
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelContract
import media.container.combineBytes
import media.hls.SegmentFormat
import media.hls.DrmException
import media.hls.ErrorEvent
import media.hls.HlsSegmentSession
import media.hls.InitSection
import media.hls.PlayerEvent
import media.hls.ResponseResult

/**
 * Result callback: mode 0 inserts a loaded channel page after the card it belongs to,
 * mode 1 forwards a probe event to the main thread, mode 2 stores a loaded init section
 * and any other mode stores a loaded encryption key.
 */
class ChannelActionHandler : (Any) -> Unit {
    /**
     * Selects the branch in invoke. It is fixed at 0 or 1 by the view-model and probe constructors
     * and given by the caller for HLS sessions.
     */
    val mode: Int
    /**
     * In mode 0 this is the recommendation id that cards are matched and tagged with. In mode 1 it
     * is passed on with the event. Otherwise it is the session id that the load was started for.
     */
    val probeTag: Int
    val target: Any
    /**
     * Per-mode payload despite its name: LargeMoviePageState in mode 0, ATTPlayer in mode 1,
     * InitSection in mode 2, and the key URI String otherwise.
     */
    val attPlayer: Any

    constructor(probeTag: Int, target: HlsSegmentSession, attPlayer: Any, mode: Int) {
        this.mode = mode
        this.probeTag = probeTag
        this.target = target
        this.attPlayer = attPlayer
    }

    constructor(target: ChannelViewModel, cardId: Int, state: LargeMoviePageState) {
        this.mode = 0
        this.target = target
        this.probeTag = cardId
        this.attPlayer = state
    }

    constructor(target: ProbeSession, attPlayer: ATTPlayer, probeTag: Int) {
        this.mode = 1
        this.target = target
        this.attPlayer = attPlayer
        this.probeTag = probeTag
    }

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val result = p1 as Result<PagedVideos>
                val viewModel = target as ChannelViewModel
                val largeMoviePageState = attPlayer as LargeMoviePageState
                // The working list is e_2.x's result, or the current items when that is null. The
                // page is spliced in after the last matching card.
                result.onSuccess { page ->
                    val items = e_2.x(probeTag, viewModel.items) ?: viewModel.items
                    // last card of this recommendation that still has a video
                    val matchIndex = items.indexOfLast { item ->
                        val videoId = when (item) {
                            is LargeMovieCard -> {
                                // Cards of another recommendation, and cards whose videoId is
                                // null, map to null and never count as a match.
                                val id = item.item.videoId
                                if (item.recommendId == probeTag) id else null
                            }
                            is NewFeedRow -> {
                                val id = item.item.videoId
                                if (item.recommendId == probeTag) id else null
                            }
                            else -> null
                        }
                        videoId != null
                    }
                    // When no card of this recommendation remains, only the list is stored and
                    // shown. The loaded page is discarded and feedStates is not advanced.
                    if (matchIndex < 0) {
                        viewModel.items = items
                        val view = viewModel.attachedView as HomeChannelContract.View?
                        view?.showItems(items)
                    } else {
                        val cards = items.toMutableList()
                        val style = largeMoviePageState.style
                        // New cards follow the stored style. Any other style inserts nothing but
                        // still advances the page state below.
                        val pageCards: List<FeedItem> = when (style) {
                            RecommendStyle.LARGE_MOVIE_CARD -> page.videos.map { LargeMovieCard(it, probeTag) }
                            RecommendStyle.NEW_FEED -> page.videos.map { NewFeedRow(it, probeTag, false) }
                            else -> emptyList()
                        }
                        // The page is inserted right after the match: with matchIndex 4, the first
                        // new card lands at index 5 and the rest follow in page order.
                        cards.addAll(matchIndex + 1, pageCards)
                        viewModel.items = cards
                        // The state for this recommendation is replaced, keeping its style.
                        // nextPage 2 becomes 3, and hasMore is taken from the loaded page.
                        viewModel.feedStates.put(
                            probeTag,
                            LargeMoviePageState(largeMoviePageState.nextPage + 1, page.hasMore, style)
                        )
                        val view = viewModel.attachedView as HomeChannelContract.View?
                        view?.showItems(viewModel.items)
                    }
                }
                // On failure the list changes only when e_2.x returns non-null. Otherwise nothing
                // happens, and the page state stays as it was, so the same page number is
                // requested again.
                result.onFailure {
                    val items = e_2.x(probeTag, viewModel.items)
                    if (items != null) {
                        viewModel.items = items
                        val view = viewModel.attachedView as HomeChannelContract.View?
                        view?.showItems(items)
                    }
                }
            }

            1 -> {
                val probeEvent = p1 as ProbeEvent
                val player = attPlayer as ATTPlayer
                // The event is not handled here; it is posted through MainThreadPoster together
                // with the player and probeTag.
                MainThreadPoster.post(DispatchTask(player, probeTag, probeEvent, 1))
            }

            2 -> {
                val playerEvent = p1 as PlayerEvent
                val session = target as HlsSegmentSession
                val section = attPlayer as InitSection
                // Results for a session id other than the session's current one are ignored
                // entirely, including the pending-load cleanup.
                if (probeTag == session.sessionId) {
                    // The pending entry is removed before the outcome is examined, so it is
                    // cleared on both success and error.
                    session.mapLoads.remove(section)
                    when (playerEvent) {
                        is ResponseResult -> {
                            // The body is stored through combineBytes with SegmentFormat.FMP4
                            // before tryComplete is called, so that call already sees this
                            // section's bytes.
                            session.mapBytes.put(section, combineBytes(playerEvent.response.body, SegmentFormat.FMP4))
                            session.tryComplete()
                        }
                        is ErrorEvent -> session.fail(playerEvent.error)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                val playerEvent = p1 as PlayerEvent
                val session = target as HlsSegmentSession
                val keyUri = attPlayer as String
                // This is the same session-id guard as for init sections. The key URI serves as
                // the map key in both keyLoads and keys.
                if (probeTag == session.sessionId) {
                    session.keyLoads.remove(keyUri)
                    when (playerEvent) {
                        is ResponseResult -> {
                            // Any DrmException thrown in this block, for example from
                            // checkAes128Key, skips storing the key. It is logged under
                            // key_invalid with its reason at level 6, and the session fails with
                            // the converted player error.
                            try {
                                val key = playerEvent.response.body
                                AppUtils.checkAes128Key(key)
                                session.keys.put(keyUri, key)
                                session.tryComplete()
                            } catch (e: DrmException) {
                                ProbeLog.log(6, "key_invalid", "reason" to e.reason)
                                session.fail(e.toPlayerError())
                            }
                        }
                        is ErrorEvent -> session.fail(playerEvent.error)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
