// Needed for the flow context check, which reads kotlinx.coroutines internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import android.media.MediaCodecInfo
import android.os.SystemClock
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.episode.ParsedVideo
import app.filter2.FilterAdapter
import app.filter5.ChannelPagerController
import app.handshake.HandshakeOutcome
import app.caltelix.CalteLixRepository
import app.home.ui.PlaylistRowHolder
import app.home2.AutoFlipController
import app.net.NetworkStateHolder
import app.notice.NoticeDialog
import app.notice.NoticeLayout
import app.belretro.PlaybackReporter
import app.session2.FailureKind
import app.session2.NoChange
import app.session2.Race
import app.session2.RoundExhaustedStep
import app.session2.SessionSyncer
import app.session2.MembershipStatus as SyncState
import app.downloadsettings.DownloadSettingKey
import app.tellato.PrerenderManager
import app.tellato.detail2.TellaToDetailController
import app.tellato.TellaToPreloader
import app.tellato.comment.CommentDialogFragment
import videodetail.VideoDetailLauncher
import app.videodetail.comment.VideoCommentsPresenter
import app.cyvano.CyvaNoView
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch

// Runs one of several two-argument callbacks on [target], chosen by [kind]. The callbacks whose
// receivers were rebuilt in another shape stand in [LambdaInvokerScreens].
class LambdaInvoker(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts target, p1 and p2 to the types its callback expects, so pairing a kind
     * with arguments of another type throws ClassCastException. Most branches return Unit. Kind 22
     * returns a Boolean, kinds 24 and 25 return an (index, length) pair or null, and the else
     * branch returns the updated count. Any kind without its own branch falls into that else
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // The first argument becomes the activity's lastPosition. The cast on the next line
            // still requires the second argument to be a Long.
            val position = p1 as Long
            p2 as Long
            (target as OfflinePlayerActivity).lastPosition = position
            Unit
        }
        1 -> {
            // Both arguments are only type-checked. The preloader is retargeted whichever item and
            // video arrive.
            p1 as TellaToItem
            p2 as ParsedVideo
            (target as TellaToPreloader).retarget()
            Unit
        }
        2 -> {
            p1 as Long
            p2 as Long
            val manager = target as PrerenderManager
            // The page after currentIndex is looked up. A null page, or a null anywhere in the
            // chain, counts as not rendered, because only an exact true skips the preload.
            val nextPage = manager.itemProvider(manager.currentIndex + 1)
            if (nextPage?.playerController?.stateMachine?.rendered != true) {
                // uptimeMillis does not jump with wall-clock changes, so the throttle window stays
                // consistent. For example, with lastPreloadAt at 5000, a call at 5600 is skipped
                // and a call at 6000 schedules a prerender.
                val now = SystemClock.uptimeMillis()
                // Throttle preloading to at most once per second
                if (now - manager.lastPreloadAt >= 1000L) {
                    // The timestamp is stored before schedulePrerender runs, so the next second's
                    // calls are throttled from this point.
                    manager.lastPreloadAt = now
                    manager.schedulePrerender()
                }
            }
            Unit
        }
        3 -> {
            val position = p1 as Int
            val activatedAt = p2 as Long
            val fragment = target as TellaToRecommendFragment
            // The order matters: first the view model, then the optional tracker, then
            // activePosition is swapped. This lets the listener receive the old and new positions,
            // for example (2, 5). The listener fires even when the position is unchanged, as (n,
            // n).
            fragment.viewModel.onItemActivated(position, activatedAt)
            fragment.pageTracker?.onPageSelected(position)
            val previous = fragment.activePosition
            fragment.activePosition = position
            fragment.onActivePositionChanged?.invoke(previous, position)
            Unit
        }
        4 -> {
            val rowType = p1 as FilterRowType
            val option = p2 as FilterOption
            (target as FilterContentFragment).presenter.applyFilter(rowType, option)
            Unit
        }
        5 -> {
            val rowType = p1 as FilterRowType
            val option = p2 as FilterOption
            val adapter = target as FilterAdapter
            // A new list replaces rows instead of changing it in place. Every row whose rowType
            // matches takes the new option, and the other rows keep theirs. onOptionSelected runs
            // only after rows already holds the change.
            adapter.rows = adapter.rows.map { row ->
                if (row.rowType == rowType) row.copy(selectedOption = option) else row
            }
            adapter.onOptionSelected(rowType, option)
            Unit
        }
        6 -> {
            val containerWidth = p1 as Int
            val containerHeight = p2 as Int
            val dialog = target as NoticeDialog
            // A zero or negative size, such as before the first layout pass, skips the whole
            // calculation and leaves the current layout as it is.
            if (containerWidth > 0 && containerHeight > 0) {
                val resources = dialog.context.resources
                val horizontalMargin = resources.getDimensionPixelSize(2131167404)
                val verticalMargin = resources.getDimensionPixelSize(2131167405)
                val topReserve = resources.getDimensionPixelSize(2131167410)
                val bottomReserve = resources.getDimensionPixelSize(2131167409)
                val maxCardWidth = resources.getDimensionPixelSize(2131167406)
                // Without root insets, for example when the view is not attached, the lookup
                // yields null, and the top and bottom insets default to 0.
                val insets = ViewCompat.getRootWindowInsets(dialog.binding.noticeRoot)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = insets?.top ?: 0
                val bottom = insets?.bottom ?: 0
                // The card width is the container width minus both horizontal margins, capped at
                // maxCardWidth and never negative. For example, width 1080, margin 48 and cap 960
                // give min(984, 960) = 960.
                val cardWidth = min(containerWidth - horizontalMargin * 2, maxCardWidth).coerceAtLeast(0)
                // The available height removes the system bar insets, both vertical margins and
                // the two reserves. It can become negative on a small container.
                val available = containerHeight - top - bottom - verticalMargin * 2 - (topReserve + bottomReserve)
                // The cover may use at most 45% of the available height, and a negative value
                // clamps to 0. For example, available 1600 gives 720.
                val maxCoverHeight = max(0.0f, available * 0.45f).roundToInt()
                val coverHeight = if (dialog.showCover) {
                    // The cover follows the card's aspect ratio but is capped. For example, 960 ×
                    // 0.5625 = 540, which is below 720, so 540 is used. A hidden cover gets 0.
                    min((cardWidth * dialog.coverAspectRatio).roundToInt(), maxCoverHeight)
                } else {
                    0
                }
                // The content's top margin depends on whether the cover is shown.
                val contentTopMargin = resources.getDimensionPixelSize(if (dialog.showCover) 2131167413 else 2131167412)
                val belowMargin = resources.getDimensionPixelSize(2131167401) + contentTopMargin
                val belowActions = resources.getDimensionPixelSize(2131167398) + belowMargin
                // scrollSpace is the height left after the cover and the fixed spacings.
                // belowActions already includes contentTopMargin through belowMargin.
                val scrollSpace = available - coverHeight - (resources.getDimensionPixelSize(2131167402) + belowActions)
                val minScrollHeight = resources.getDimensionPixelSize(2131167411)
                // The title is budgeted at two lines.
                val titleHeight = dialog.binding.noticeTitle.lineHeight * 2
                val headerHeight = dialog.context.resources.getDimensionPixelSize(2131167417) + titleHeight
                // The scroll area aims for seven intro lines plus the header, is capped by
                // scrollSpace, but never drops below minScrollHeight. For example, 7 × 40 + 100 =
                // 380, capped by a scrollSpace of 300, gives 300. With a minimum of 200, the
                // result stays 300.
                val maxScrollHeight = max(
                    minScrollHeight,
                    min(dialog.binding.noticeIntro.lineHeight * 7 + headerHeight, scrollSpace)
                )
                val paddingTop = top + verticalMargin
                val paddingBottom = bottom + verticalMargin
                val layout = NoticeLayout(cardWidth, paddingTop, paddingBottom, coverHeight, contentTopMargin, maxScrollHeight)
                // The views are updated only when the new layout is not equal to the stored one.
                // Repeated calls with the same result therefore do not touch the views. The stored
                // value is replaced before the views are changed.
                if (layout != dialog.appliedLayout) {
                    dialog.appliedLayout = layout
                    dialog.binding.noticeRoot.setPadding(0, paddingTop, 0, paddingBottom)
                    dialog.binding.noticeCard.updateLayoutParams { this.width = cardWidth }
                    // The cover's height is written only when the cover is shown. A hidden cover
                    // keeps its existing layout params.
                    if (dialog.showCover) {
                        dialog.binding.noticeCover.updateLayoutParams { this.height = coverHeight }
                    }
                    // The typed updateLayoutParams casts the wrapper's params to
                    // MarginLayoutParams, so that wrapper must have margin params.
                    dialog.binding.noticeContentWrap.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = contentTopMargin
                    }
                    dialog.binding.noticeScroll.maxHeightPx = maxScrollHeight
                }
            }
            Unit
        }
        7 -> {
            val videoId = p1 as Long
            val isTellaTo = p2 as Boolean
            (target as PlaylistRowHolder).callbacks.onPlaylist(videoId)
            Unit
        }
        8 -> {
            // Both strings are sent as event properties under the keys reason and version.
            val reason = p1 as String
            val version = p2 as String
            (target as CalteLixRepository).analytics.trackEvent(
                "app_tabs_config_rejected",
                mapOf("reason" to reason, "version" to version)
            )
            Unit
        }
        9 -> {
            val work = p1 as Runnable
            // The work is posted on the controller's handler after delayMillis milliseconds.
            // postDelayed's Boolean result is discarded, and the branch returns Unit.
            val delayMillis = p2 as Long
            (target as AutoFlipController).handler.postDelayed(work, delayMillis)
            Unit
        }
        10 -> {
            val position = p1 as Int
            val isTellaTo = p2 as Boolean
            (target as SearchActivity).presenter.onSuggestVideoClick(position, isTellaTo)
            Unit
        }
        11 -> {
            val item = p1 as SearchResultItem
            val position = p2 as Int
            val fragment = target as AllSourcesResultFragment
            // The entry sample is recorded before the detail screen opens. requireContext throws
            // IllegalStateException if the fragment is not attached to a context.
            fragment.tracker.setEntrySample(position)
            val context = fragment.requireContext()
            VideoDetailLauncher.launch(context, item.id.toLong(), item.isTellaTo)
            Unit
        }
        13 -> {
            (target as VideoCommentsPresenter).postComment(p1 as String, p2 as Int?)
            Unit
        }
        15 -> {
            val position = p1 as Int
            val value = p2 as Int
            val controller = target as ChannelPagerController
            // Only the pager's current page forwards its offset. Callbacks from other pages are
            // ignored.
            if (position == controller.pager.currentItem) {
                // As the single page's callback does: offset to the nav bar, then the blur
                // check, which the pager reaches through tabCallback.
                controller.navBar.setScrollOffset(value)
                controller.notifySelected()
            }
            Unit
        }
        16 -> {
            val index = p1 as Int
            val positionMs = p2 as Long
            (target as CyvaNoView).host.controller.player.playAt(index, positionMs)
            Unit
        }
        17 -> {
            val success = p1 as Boolean
            val items = p2 as List<*>
            val controller = target as TellaToDetailController
            // The loading flag is cleared on both success and failure. Items are shown only on
            // success, so a failed load leaves the current recommendations in place.
            controller.seriesRecommendPresenter.isLoading = false
            if (success) {
                controller.showRecommendations(items)
            }
            Unit
        }
        18 -> {
            val key = p1 as DownloadSettingKey
            val enabled = p2 as Boolean
            (target as DownloadUploadSettingsActivity).presenter.onToggle(key, enabled)
            Unit
        }
        19 -> {
            val code = p1 as String
            val source = p2 as InviteBindSource
            (target as InviteFragment).presenter.bindInviter(code, source)
            Unit
        }
        20 -> {
            val videoId = p1 as Long
            val isTellaTo = p2 as Boolean
            VideoDetailLauncher.launch(target as CalendarActivity, videoId, isTellaTo)
            Unit
        }
        21 -> {
            (target as CommentDialogFragment).presenter.postComment(p1 as String, p2 as Int?)
            Unit
        }
        22 -> {
            val width = p1 as Int
            val height = p2 as Int
            // The nullable cast means a null target gives false instead of throwing.
            val capabilities = target as MediaCodecInfo.VideoCapabilities?
            capabilities?.isSizeSupported(width, height) ?: false
        }
        24 -> {
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            // Each delimiter is a single char, so a match reports length 1, in the same (index,
            // length) shape as kind 25. For example, "a,b" with [','] from 0 gives (1, 1). No
            // match gives null.
            val index = sequence.indexOfAny(target as CharArray, startIndex, false)
            if (index >= 0) Pair(index, 1) else null
        }
        25 -> {
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            @Suppress("UNCHECKED_CAST")
            val delimiters = target as List<String>
            val match: Pair<Int, String>? = run {
                // A single delimiter is searched with indexOf directly.
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, false)
                    return@run if (index >= 0) Pair(index, delimiter) else null
                }
                // Every index from max(startIndex, 0) through length is tried. At each index, the
                // first delimiter in list order that matches wins, so list order decides between
                // delimiters that share a prefix. For example, "a--b" with ["-", "--"] gives index
                // 1 with "-".
                val indices = startIndex.coerceAtLeast(0)..sequence.length
                if (sequence is String) {
                    for (index in indices) {
                        val matching = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        if (matching != null) return@run Pair(index, matching)
                    }
                } else {
                    for (index in indices) {
                        val matching = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        if (matching != null) return@run Pair(index, matching)
                    }
                }
                null
            }
            // The matched delimiter is reduced to its length, so callers get (index, length).
            if (match != null) Pair(match.first, match.second.length) else null
        }
        27 -> {
            val position = p1 as Long
            val duration = p2 as Long
            val reporter = target as PlaybackReporter
            // Only positive values overwrite the stored position and duration. Zero or negative
            // values keep the last known ones.
            if (position > 0L) {
                reporter.lastPositionMs = position
            }
            if (duration > 0L) {
                reporter.lastDurationMs = duration
            }
            val now = SystemClock.uptimeMillis()
            // Report at most once every ten seconds
            if (now - reporter.startedAtMs >= 10000L) {
                reporter.startedAtMs = now
                // The snapshot uses the raw arguments, not the stored last values.
                reporter.commitSnapshot(position, duration)
            }
            Unit
        }
        28 -> {
            // The syncer is resolved from the dagger.Lazy only when this callback runs.
            val provider = target as dagger.Lazy<*>
            val outcome = p1 as HandshakeOutcome
            val statusCode = p2 as Int?
            val syncer = provider.get() as SessionSyncer
            run handshake@{
                val state: SyncState
                // All reads and changes of session bookkeeping happen under syncer.lock.
                synchronized(syncer.lock) {
                    // With no endpoint selector nothing is updated or published.
                    val session = syncer.currentOrigin ?: return@handshake
                    when (outcome) {
                        HandshakeOutcome.RESPONDED -> {
                            // A response whose status code is null or outside RETRYABLE_CODES
                            // takes the normal-response path below.
                            if (statusCode != null && statusCode in SessionSyncer.RETRYABLE_CODES) {
                                // The origin is read before buildState is called, so the entry
                                // added to blocked is the origin that was current when the
                                // response arrived.
                                val origin = session.current()
                                // A rejected origin counts as a failed candidate of this round;
                                // once the round is exhausted it is also blocked, so later
                                // rounds skip it.
                                state = syncer.buildState(session, FailureKind.CERT_REJECTED)
                                // The origin is blocked when the state is RoundExhaustedStep
                                // itself, or a Race whose then step is RoundExhaustedStep. The is
                                // checks bind tighter than && and ||.
                                if (state is RoundExhaustedStep || state is Race && state.then is RoundExhaustedStep) {
                                    session.blocked.add(origin)
                                }
                            } else {
                                // A normal response resets all failure bookkeeping
                                session.failed.clear()
                                session.failures = 0
                                session.exhausted = false
                                session.cooldownUntil = null
                                state = NoChange
                            }
                        }
                        HandshakeOutcome.NETWORK_FAILURE -> {
                            // When the device is offline, a network failure yields NoChange, so
                            // losing connectivity does not count against the origin.
                            state = if (NetworkStateHolder.isOnline) syncer.buildState(session, FailureKind.NETWORK) else NoChange
                        }
                        HandshakeOutcome.HANDSHAKE_INVALID -> {
                            // An unusable answer ends the candidate's round like a network
                            // failure does.
                            state = syncer.buildState(session, FailureKind.NETWORK)
                        }
                    }
                }
                // The state is applied after syncer.lock is released. Once a selector exists,
                // it is applied on every path, even for NoChange.
                syncer.handleState(state)
            }
            Unit
        }
        else -> {
            // This branch is a fold step over the emitting coroutine's context. count grows by one
            // for each element that matches the collector's. A differing element that is not a Job
            // sets count to Int.MIN_VALUE. Later steps only add one, so the result stays negative
            // and cannot equal a real element count.
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (target as SafeCollector<*>).collectContext[key]
            // Job elements always differ between emitter and collector, so they are matched
            // through the parent chain instead of by identity.
            if (key === Job) {
                val collectJob = collectElement as Job?
                // Walk up through scope coroutines to find the job that emitted
                var emissionJob: Job? = element as Job
                var emissionParentJob: Job? = null
                while (emissionJob != null) {
                    // The walk stops at the collector's Job or at the first job that is not a
                    // ScopeCoroutine. Scope coroutines between them are passed through.
                    if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                        emissionParentJob = emissionJob
                        break
                    }
                    // A missing parent ends the loop with emissionParentJob still null.
                    emissionJob = emissionJob.parentHandle?.parent
                }
                // A mismatch throws IllegalStateException through error().
                if (emissionParentJob !== collectJob) {
                    error(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParentJob + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The Job counts only when the collector's context has one, so a context without a
                // Job matches an emission without one.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
    }
}
