/*
 * Routes one call to a member of the receiver, choosing it by the integer kind and casting both
 * the receiver and the argument to the types that kind expects. Most branches call a member and
 * fall through to return Unit. Kinds 5, 7, 14, 17, 21 and 24 return their computed value instead.
 * Any kind without its own branch, such as 2, 8, 9, 22, 23, 25 or 29 and above, reaches the else
 * branch, which treats the receiver as a download presenter.
 */
package app.sharepost

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.danmaku.DanmakuController
import app.device.model.DeviceRowUiModel
import app.history.sync.HistorySyncManager
import ui.discover.ThumbStrip
import ui.discover.VideoRankViewHolder
import app.home.recommend.DailyUpdateViewHolder
import app.home.recommend.RankingViewHolder
import app.layout2.DanmakuOverlay
import panelmotion.PanelMotion
import app.notice.ActionRunnable
import app.player.kernel.KernelAvailability
import app.player.kernel.SpeedRange
import app.player2.SeriesSheet
import app.share.PosterSubtitles
import app.tellato.TellaToFeedAdapter
import app.tellato.TellaToFeedController
import app.tellato.detail2.DanmakuHost
import app.tellato.detail2.PlaybackSpeedController
import app.tellato.detail2.PlaybackStateController
import app.tellato.detail2.SharePosterController
import app.tellato.detail2.TellaToDetailController
import app.tellato.detail2.TellaToDetailChromeController
import app.tellato.detail2.TellaToDetailPanel
import app.tellato.download.TellaToDownloadPresenter
import app.ui.UrlResolver
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.core.model.share.ShareScene
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract
import decoder.VideoDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.roundToInt
import player.sleeptimer.SleepOption

/**
 * Function-reference adapter: [kind] selects which member of [receiver] gets the argument. The
 * kinds whose receivers the rebuilt classes give another shape stand in [ActionDispatcherScreens].
 */
internal class ActionDispatcher(private val receiver: Any, private val kind: Int) :
    (Any?) -> Any? {
    /** The bound-reference form (arity, owner, name, signature and flags only describe the member). */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(receiver, kind)

    /**
     * A receiver or argument of the wrong type for the kind throws ClassCastException at the cast,
     * before any member runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The argument may be any Number, for example an Int or a Double, because it is
            // converted to Float here.
            0 -> (receiver as PanelMotion).setProgress((p1 as Number).toFloat())
            1 -> {
                val item = p1 as DateItem
                val holder = receiver as DailyUpdateViewHolder
                // Nothing fires while the holder has no state. The card click gets the recommend
                // id and the item's date, formatted with the holder's shared date format.
                holder.state?.let { state ->
                    holder.onCardClick.invoke(
                        state.recommendId,
                        DailyUpdateViewHolder.dateFormat.format(item.date)
                    )
                }
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val holder = receiver as ThumbStrip
                val layoutManager = holder.layoutManager
                // Delta is how far the strip must scroll to bring item index to the current
                // offset. For example, an item offset of 300 with a scroll offset of 120 gives
                // 180.
                val delta = layoutManager.loopModel.itemOffset(index) - layoutManager.scrollOffset
                // A gap under 1 counts as already in place and calls host() instead. Rounding such
                // a gap would give a scroll of 0 anyway.
                if (abs(delta) < 1f) {
                    holder.host()
                } else {
                    // The scroll is horizontal only, with a y delta of 0, and uses the holder's
                    // interpolator and the value 250.
                    holder.stripView.smoothScrollBy(
                        delta.roundToInt(),
                        0,
                        holder.interpolator,
                        250
                    )
                }
            }
            4 -> (receiver as VideoRankViewHolder).applySelection((p1 as Number).toInt())
            // Kinds 5 and 14 return the same availability lookup for the given speed range.
            5 -> return KernelAvailability.availabilityOf(p1 as SpeedRange)
            6 -> (receiver as DanmakuController).updateSettings(p1 as DanmakuSettings)
            7 -> return UrlResolver.resolveUrlOrEmpty(p1 as String)
            10 -> (receiver as TellaToDetailChromeController).applyPip(p1 as Boolean)
            11 -> (receiver as TellaToDetailPanel).animateChrome(p1 as Boolean)
            12 -> (receiver as TellaToDetailPanel).animateChrome(p1 as Boolean)
            13 -> (receiver as DanmakuHost).applySettings(p1 as DanmakuSettings)
            14 -> return KernelAvailability.availabilityOf(p1 as SpeedRange)
            15 -> (receiver as PlaybackStateController).setState(p1 as SleepOption)
            16 -> (receiver as PlaybackStateController).setState(p1 as SleepOption)
            // The speed check result is returned as the call's value.
            17 -> return (receiver as PlaybackSpeedController).isValidSpeed((p1 as Number).toFloat())
            18 -> {
                val position = (p1 as Number).toInt()
                val controller = receiver as SharePosterController
                // If the provider gives no item for this position, nothing is shared.
                controller.itemProvider.invoke(position)?.let { item ->
                    val holder = controller.holderLookup.invoke(position)
                    // The bound holder's current episode wins. The item's start index is used only
                    // when no holder is found at that position.
                    val episodeIndex = holder?.currentEpisodeIndex ?: item.startEpisodeIndex.toInt()
                    val episodes =
                        holder?.getEpisodes() ?: item.playSource?.episodes ?: emptyList()
                    val episodeName = episodes.getOrNull(episodeIndex)?.name
                    // The holder's source code is preferred over the item's. A null or blank
                    // result, such as a code of "", falls back to the item's playFrom.
                    val source =
                        (holder?.currentPlaySource?.code ?: item.playSource?.code)
                            ?.takeIf { code -> !code.isBlank() }
                            ?: item.playFrom
                    val request = ShareLinkRequest.of(
                        item.seriesId,
                        ShareScene.SHORT_DRAMA,
                        episodeIndex,
                        episodeName,
                        source
                    )
                    val poster = SharePosterContent(
                        title = item.seriesTitle,
                        subtitle = PosterSubtitles.buildSubtitle(
                            "",
                            item.categoryName,
                            item.actors
                        ),
                        coverUrl = item.posterUrl
                    )
                    controller.sharePanel.show(
                        poster,
                        request,
                        ActionRunnable(controller.sharePanel, poster, 11)
                    )
                }
            }
            19 -> {
                val hidden = p1 as Boolean
                val overlay = receiver as DanmakuOverlay
                // The flag is stored along with the view state. INVISIBLE hides the danmaku but
                // keeps its layout space.
                overlay.hidden = hidden
                overlay.danmakuView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
            }
            20 -> (receiver as TellaToDetailPanel).bindEpisodeTitle(p1 as TellaToItem)
            21 -> return (receiver as PlaybackSpeedController).isValidSpeed((p1 as Number).toFloat())
            24 -> {
                // Reference to a suspend function: the argument is its continuation.
                @Suppress("UNCHECKED_CAST")
                val completion = p1 as Continuation<Any?>
                val sync = (receiver as HistorySyncManager)::syncTitleHistory
                // The call either finishes and returns the sync result, or returns the suspension
                // marker and later resumes the completion. Returning that value lets the caller
                // tell which of the two happened.
                return sync.startCoroutineUninterceptedOrReturn(completion)
            }
            26 -> (receiver as SeriesSheet).selectSegment((p1 as Number).toInt())
            // The Boolean from completeExceptionally is dropped, so an already completed deferred
            // is left as it was.
            27 -> (receiver as kotlinx.coroutines.CompletableDeferred<*>).completeExceptionally(p1 as Throwable)
            28 -> {
                val device = p1 as DeviceRowUiModel
                val activity = receiver as DeviceManagementActivity
                // A missing last-active time is sent as -1.
                val lastActiveMillis = device.lastActiveMillis ?: -1L
                val deviceId = device.deviceId
                val deviceName = device.name
                val isLocal = device.isLocal
                val isOnline = device.isOnline
                val ipAddress = device.ip
                val location = device.location
                val statusText = device.statusText
                // The detail screen starts through the activity's result launcher, so its result
                // goes back to that activity. It reads the device fields from the extras below.
                activity.deviceResultLauncher.launch(
                    Intent(activity, DeviceDetailActivity::class.java).apply {
                        putExtra("extra_device_id", deviceId)
                        putExtra("extra_device_name", deviceName)
                        putExtra("extra_is_current", isLocal)
                        putExtra("extra_last_active", lastActiveMillis)
                        putExtra("extra_is_online", isOnline)
                        putExtra("extra_ip", ipAddress)
                        putExtra("extra_location", location)
                        putExtra("extra_status_text", statusText)
                    })
            }
            else -> {
                val episode = (p1 as Number).toInt()
                val presenter = receiver as TellaToDownloadPresenter
                // Only idle episodes can be toggled. Any other index is ignored, with no
                // re-render.
                if (episode in presenter.idleEpisodeIndices()) {
                    val cache = presenter.selectionCache
                    // remove returns false when the index was not selected, so the index is then
                    // added. With {2, 5} selected, episode 5 leaves {2}, and episode 3 adds 3.
                    if (!cache.selectedIndices.remove(episode)) {
                        cache.selectedIndices.add(episode)
                    }
                    // The list is redrawn after each toggle so it shows the new selection.
                    presenter.renderEpisodes()
                }
            }
        }
        // Every branch that does not return its own value ends here with Unit.
        return Unit
    }
}
