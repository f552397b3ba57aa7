/*
 * Routes many unrelated one-argument callbacks through one Function1 implementation. invoke
 * switches on kind, casts first, second and the argument p1 to the types that branch expects, and
 * returns either Unit or a computed value: a Boolean, a new state copy, an ad event record or
 * empty preferences. Each instance keeps its two captured values fixed, and branches share no
 * state with each other. If kind is paired with the wrong captured values, the first cast throws
 * ClassCastException. Several branches read a Ref.ObjectRef that is filled after construction, so
 * those callbacks must not fire before the ref's element is set.
 */
package app.dispatch

import ad.event.AdKey
import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdListenerHub
import app.blur.header.BlurHeaderController
import app.home.channel.ChannelCallbacks
import app.danmaku.DanmakuState
import app.detail.binding.DiscussionView
import app.download.select.DownloadSelectCallback
import app.download.select.DownloadSourceSheet
import app.downloadsettings.DownloadUploadSettingsAdapter
import app.downloadsettings.ToggleRow
import app.errors2.ErrorHandlerHolder
import app.filter.ui.FilterRowsView
import app.filter2.ChipAdapter
import app.filter2.ChipItem
import app.player.PlaybackCallbacks
import kotlinx.coroutines.sync.Mutex
import app.home.DailyUpdateRecommend
import app.home.TagStrip
import app.filter5.ChannelPageController
import app.home2.HomeListAdapter
import app.home2.PlaybackRecordMapper
import app.indicator.IndicatorAlphaHelper
import app.kernel.control.KernelController
import app.kernel.control.SaveKernelJob
import app.player4.PlayerSourceHolder
import app.network.client.showToast
import app.player3.ProbeLog
import app.player.kernel.KernelAvailability
import app.player.kernel.KernelLabel
import app.player.kernel.KernelSelectDialog
import app.player.kernel.KernelStatus
import app.recommend.UninterestedTarget
import app.review.ui2.ReviewDetailView
import app.sharepost.SaveToAlbumCoroutine
import app.sharepost.SharePosterController
import app.sharepost.SharePosterHost
import app.tellato.TellaToFeedHolder
import app.tellato.comment.CommentDialogFragment
import app.cyvano.CyvaNoView
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.databinding.ActivityChannelPageBinding
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import media.hls.ContentKind
import media.hls.ContentSniffer
import media.hls.ErrorEvent
import media.hls.ErrorResult2
import media.hls.HttpStatusException
import media.hls.PlayerEvent
import media.hls.PlayerResult
import media.hls.ProbeScheduler
import media.hls.RaceOutcome
import media.hls.ResponseResult
import media.hls.SourceInfo
import media.hls.SourceResult
import okhttp3.HttpUrl
import ui.discover.BannerPreviewController
import ui.report.SubmitReportCoroutine
import videodetail.PlayerControls
import videodetail.PlayerEventHandler

// Callbacks sharing one class: [kind] selects the behaviour, [first] and [second] hold the captured values.
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Fields are copied to locals once per call. Any kind outside 0 to 26, including a negative
     * one, falls to the last branch, which treats p1 as a CorruptionException.
     */
    override fun invoke(p1: Any?): Any? { val kind = this.kind; val first = this.first; val second = this.second
        return when (kind) {
                0 -> { val f1 = p1 as KernelLabel
                    val owner = first as OfflinePlayerPresenter
                    // The panel ref is read when the callback runs, not when it is built; if its
                    // element is still null, the call throws UninitializedPropertyAccessException
                    // and selectMode is not reached.
                    val panel = (second as Ref.ObjectRef<*>).element ?: throw UninitializedPropertyAccessException("lateinit property panel has not been initialized")
                    owner.selectMode(f1, panel as KernelSelectDialog)
                    Unit }
                // Only an AVAILABLE kernel can change the selection; every other status shows a
                // message and leaves the dialog untouched.
                1 -> { val f1 = p1 as KernelLabel; val source = first as TellaToFeedHolder
                    run {
                        val kernel = second as Ref.ObjectRef<*>
                        val scope = (kernel.element ?: throw UninitializedPropertyAccessException("lateinit property panel has not been initialized")) as KernelSelectDialog; val deps = source.dependencies
                        val available = KernelAvailability.availabilityOf(f1)
                        when (available) {
                            KernelStatus.AVAILABLE -> { val holder = deps.sourceHolder as PlayerSourceHolder
                                // A pending source takes precedence over the current one, so
                                // picking the kernel that is already queued submits nothing.
                                // Example: pending X, current Y; picking X does nothing, while
                                // picking Y submits a save job for Y.
                                if (f1 != (holder.pendingSource ?: holder.currentSource)) {
                                    val currentSource = deps.kernelController as KernelController
                                    // The job is handed to the controller and the dialog's
                                    // selection is updated straight after, without waiting for the
                                    // job to run.
                                    currentSource.submit(SaveKernelJob(currentSource, f1))
                                    scope.setSelectedKernel(f1)
                                } }
                            // LICENSE_MISSING has its own message; all other non-available
                            // statuses share the message in the else branch.
                            KernelStatus.LICENSE_MISSING -> { source.showMessage(2131887354) }
                            else -> { source.showMessage(2131887358) }
                        }
                    }
                    Unit }
                // The selected index reaches the download callback before the sheet's dialog is
                // dismissed.
                2 -> { val f1 = p1 as Int
                    (first as DownloadSelectCallback).invoke(f1); (second as DownloadSourceSheet).dialog.dismiss(); Unit }
                3 -> { val f1 = p1 as Int
                    run { val tabHost = first as TabHostFragment
                        val config = second as AppTabConfig
                        // The result is the negation of the interceptor's answer, so true from
                        // onTabSelected becomes false here. f1 must be a valid index into
                        // config.tabs, or the lookup throws.
                        val item = !tabHost.loginInterceptor.onTabSelected(config.tabs[f1]); item } }
                4 -> { val f1 = p1 as TitleHistoryStore.State
                    run { val scope = first as String
                        val ids = second as List<Int>
                        // Subtracting a list removes every occurrence of the given ids. A scope
                        // with no entry yields an empty remainder.
                        val remaining = (f1.pendingRemoteDeletes[scope] ?: emptyList()) - ids.toSet()
                        // Returns a new State and leaves p1 unchanged. Example: pending {a: [1, 2,
                        // 3]} with ids [2] gives {a: [1, 3]}; with ids [1, 2, 3], key a is dropped
                        // instead of keeping an empty list.
                        val pendingRemoteDeletes = f1.copy(pendingRemoteDeletes = if (remaining.isEmpty()) f1.pendingRemoteDeletes - scope else f1.pendingRemoteDeletes + (scope to remaining)); pendingRemoteDeletes } }
                5 -> { val f1 = p1 as ChipItem
                    run { val holder = first as FilterRowsView
                    val filterRowData = second as FilterRowData
                    // The adapter is looked up by row type. A row with no adapter skips the
                    // highlight but still reports the selection through onSelect.
                    val chipAdapter = holder.adapters[filterRowData.rowType] as ChipAdapter?
                    val id = f1.id
                    // Re-selecting the chip that is already selected skips the full refresh, but
                    // onSelect still fires.
                    if (chipAdapter != null && id != chipAdapter.selectedId) { chipAdapter.selectedId = id; chipAdapter.notifyDataSetChanged() }
                    // onSelect is nullable; when it is null, the tap only changes the chip
                    // highlight.
                    holder.onSelect?.invoke(filterRowData.rowType, FilterOption(id, f1.name, filterRowData.rowType)); Unit } }
                6 -> { val int = p1 as Int
                    run { val pager = first as ViewPager2; val faderRef = second as Ref.ObjectRef<*>
                        // When the fader is enabled, the target index is recorded in
                        // lastIndex. The jump below runs either way, without smooth scrolling.
                        if (int != pager.currentItem) {
                            // The fader ref is read only when the index changes, so a call with
                            // the current index works even before the fader is set.
                            val fader = (faderRef.element ?: throw UninitializedPropertyAccessException("lateinit property fader has not been initialized")) as IndicatorAlphaHelper
                            if (fader.enabled) { fader.lastIndex = int } }
                        pager.setCurrentItem(int, false); Unit } }
                7 -> { val f1 = p1 as Boolean
                    run { val adapter = first as HomeListAdapter
                    val homeListMode = second as DailyUpdateRecommend
                    // Kinds 7 and 8 differ only in the captured item type and in the 1 or 0 passed
                    // to PlaybackRecordMapper with the Boolean. In both, the row is found by its
                    // stableId.
                    adapter.updateItemState(homeListMode.stableId, PlaybackRecordMapper(f1, 1)); Unit } }
                8 -> { val f1 = p1 as Boolean
                    run { val adapter = first as HomeListAdapter
                    val homeListMode = second as TagStrip
                    adapter.updateItemState(homeListMode.stableId, PlaybackRecordMapper(f1, 0)); Unit } }
                9 -> { val f1 = p1 as VideoCommentReportReason
                    run { val adapters = first as ReviewDetailView
                    // The report target is the one captured when the callback was built; only the
                    // reason comes from the caller.
                    adapters.presenter.report(second as ReviewReportTarget, f1); Unit } }
                10 -> { val f1 = p1 as Int
                    run { val position = first as ChannelPageActivity
                    val tabs = second as ChannelPageController
                    // The value is applied only when it differs from the activity's stored
                    // pageIndex. The controller's topPadding is checked only inside that guard, so
                    // a repeated value changes nothing. Example: pageIndex 24, topPadding 0 and f1
                    // 48 update both; a second call with 48 does nothing.
                    if (position.pageIndex != f1) { position.pageIndex = f1
                        position.binding.pageNavBar.setStatusBarInset(f1)
                        if (tabs.topPadding != f1) { tabs.topPadding = f1
                            // applyHeaderPadding runs after topPadding and the nav bar inset are
                            // set, so it uses the new value.
                            val getNavBar = tabs.navBar; getNavBar.setStatusBarInset(f1); tabs.applyHeaderPadding() } }; Unit } }
                11 -> { val f1 = p1 as List<*>
                    run { val content = first as AdListenerHub
                    val target = second as UninterestedTarget
                    // delegate must be a ChannelCallbacks here, or the cast throws.
                    val adapter = content.delegate as ChannelCallbacks
                    adapter.invoke(target, f1); Unit } }
                12 -> { val value = p1 as String
                    // The parsed suffix is not used.
                    run { (second as String).substringAfterLast('_').toIntOrNull(); Unit } }
                13 -> { val f1 = p1 as KernelLabel
                    run { val playerControls = first as PlayerControls
                    val kernelSwitchCallback = second as Ref.ObjectRef<*>
                    val scope = (kernelSwitchCallback.element ?: throw UninitializedPropertyAccessException("lateinit property panel has not been initialized")) as KernelSelectDialog
                    // The same ref rule as kind 0 applies: the dialog must be set before a kernel
                    // is picked.
                    playerControls.switchKernel(f1, scope); Unit } }
                14 -> { val f1 = p1 as Bitmap
                    run { val blurred = first as BlurHeaderController
                    // The bitmap is applied only if the controller still holds the URL this
                    // callback was created for, so a result for an earlier URL is dropped. Both
                    // blur views get the same bitmap.
                    if (blurred.imageUrl == (second as String)) { blurred.primaryBlurView.setBlurBitmap(f1); blurred.secondaryBlurView.setBlurBitmap(f1) }; Unit } }
                15 -> { val f1 = p1 as VideoCommentReportReason
                    run { val binding = first as DiscussionView
                    val it = second as VideoCommentItem
                    val presenter = binding.presenter
                    // The presenter is nullable here; with no presenter, the report is skipped
                    // without any message.
                    if (presenter != null) { presenter.submitReport(it.id, f1, null) }; Unit } }
                16 -> { val f1 = p1 as String
                    run { val key = first as CyvaNoView
                    val byUserId = second as RoomMember
                    // Join requests that arrive while loading is true are ignored, not queued.
                    if (!key.loading) { key.presenter.joinRoom(f1, byUserId) }; Unit } }
                17 -> { val f1 = p1 as Boolean
                    run { val baseView = first as SharePosterController
                    val cause = second as SharePosterHost
                    val context = baseView.activity
                    // false shows a toast and saves nothing.
                    if (!f1) { showToast(context, 2131887841) }
                    else if (baseView.dialog === cause && baseView.canSave(cause)) { val resources = context.resources
                        // The render size comes from an integer resource. saving is set to true
                        // before the coroutine launches, so it is already set while the bitmap is
                        // being saved.
                        val poster = cause.getPosterView().renderToBitmap(resources.getInteger(2131427411)); baseView.saving = true
                        baseView.scope.launch { SaveToAlbumCoroutine(baseView, poster).invoke() } }; Unit } }
                18 -> { val f1 = p1 as Boolean
                    run { val binding = first as DownloadUploadSettingsAdapter
                    val key = (second as ToggleRow).key
                    // Forwards the row's key and the new Boolean to the adapter's actions
                    // callback.
                    val function2 = binding.actions; function2.invoke(key, f1); Unit } }
                19 -> { val f1 = p1 as Int
                    run { val cached = first as AdKey
                    val type = cached.type.name
                    val id = cached.creativeId
                    val str = if (id != null) null else "taku"
                    // The Int is capped at 500. Example: 732 becomes 500, while 120 stays 120.
                    val min = if (f1 > 500) 500 else f1
                    // With a creativeId, code is 2 and the string field is null; without one, the
                    // string is a fixed value and code is null. The record itself is the branch's
                    // return value.
                    val code = if (id != null) 2 else null
                    AdEventDto(type, cached.position, cached.form, str, min, cached.reason, cached.latencyBucket, id, code) } }
                20 -> { val f1 = p1 as File
                    run { val controller = first as BannerPreviewController
                    // The File argument is not read. The preview refreshes only when the
                    // controller's sourcePath still equals the captured path.
                    if (controller.sourcePath == (second as String)) { controller.updatePreview() }; Unit } }
                21 -> { val f1 = p1 as String
                    run { val view = first as DanmakuState
                    val handler = second as PlayerEventHandler
                    val getVid = view.reportId
                    // A reportId of 0 skips the submission, but the toast below is shown in both
                    // cases.
                    if (getVid != 0) {
                        (handler.scope as LifecycleCoroutineScope).launch { SubmitReportCoroutine(handler, getVid, f1).invoke() }
                    }; showToast(handler.activity as Activity, 2131886441); Unit } }
                22 -> { val f1 = p1 as VideoCommentReportReason
                    run { val binding = first as CommentDialogFragment
                    val it = second as VideoCommentItem
                    // Unlike kind 15, presenter is used without a null check.
                    binding.presenter.submitReport(it.id, f1, null); Unit } }
                23 -> { val type = p1 as PlayerEvent
                    run { val queue = first as (PlayerResult) -> Unit
                    val url = second as HttpUrl
                    val event = if (type is ResponseResult) { val body = type.response
                        // Sniffs at most the first 64 bytes. Because copyOf gets the smaller of
                        // the two sizes, a short body is not padded; for example, a 10-byte body
                        // gives a 10-byte slice.
                        val slice = body.body.copyOf(minOf(body.body.size, 64)); val sniffed = ContentSniffer.sniffKind(slice); val notMediaReason = ContentSniffer.describeKind(sniffed)
                        // A non-null description means the bytes are not media. The result is an
                        // UNSUPPORTED_FORMAT error at the PROBE stage, with the host and, when any
                        // bytes arrived, a preview of them.
                        if (notMediaReason != null) { ProbeLog.log(Log.ERROR, "probe_not_media", "host" to url.host, "reason" to notMediaReason)
                            val map = mutableMapOf("ATTURLHost" to url.host)
                            if (slice.isNotEmpty()) { map.put("ATTBodyPrefix", ContentSniffer.previewBytes(slice)) }
                            ErrorResult2(ATTPlayerError(ATTErrorCode.UNSUPPORTED_FORMAT, notMediaReason, ATTStage.PROBE, map)) }
                        else { val hls = if (sniffed == ContentKind.M3U8) { SourceInfo.HLS } else SourceInfo.DIRECT
                            ProbeLog.log(Log.INFO, "probe", "host" to url.host, "kind" to hls, "total" to body.contentLength)
                            SourceResult(hls, body) } }
                    else if (type is ErrorEvent) { val it = type.error
                        val cause = it.cause
                        val code = if (cause is HttpStatusException) { cause.code } else null
                        // A status listed in fallbackStatusCodes is not treated as a failure. It
                        // becomes an HLS result with no response and is logged only as a warning.
                        if (code != null && code in ProbeScheduler.fallbackStatusCodes) {
                            ProbeLog.log(Log.WARN, "probe_range_rejected", "host" to url.host, "status" to code)
                            SourceResult(SourceInfo.HLS, null) }
                        else { if (it.code != ATTErrorCode.CANCELLED) { ProbeLog.log(Log.ERROR, "probe_failed", "host" to url.host, "reason" to it.reason) }
                            ErrorResult2(it) } }
                    else { throw NoWhenBranchMatchedException() }
                    // Each event reaches queue exactly once. An event type not handled above
                    // throws before queue is called.
                    queue(event); Unit } }
                24 -> { val f1 = p1 as RaceOutcome
                    run { val itemState = second as Ref.ObjectRef<Any?>
                    val cdl = first as CountDownLatch
                    // The outcome is stored before the latch counts down, so a thread released
                    // from await sees the stored value.
                    itemState.element = f1; cdl.countDown(); Unit } }
                25 -> { val f1 = p1 as Throwable?
                    run { val holder = first as ErrorHandlerHolder
                    // The Throwable is ignored; completion, with or without error, only removes
                    // the captured Runnable from the handler.
                    holder.handler.removeCallbacks(second as Runnable); Unit } }
                26 -> { val f1 = p1 as Throwable?
                    run { second as PlaybackCallbacks
                    val valid = first as Mutex
                    // This must run only while the mutex is locked, because unlocking a Mutex that
                    // is not locked throws IllegalStateException.
                    valid.unlock(null); Unit } }
                else -> { val f1 = p1 as CorruptionException
                    run { val handler = first as (String, CorruptionException) -> Unit
                    val file = second as String
                    handler.invoke(file, f1)
                    // Reports the file name and the exception to the handler, then returns empty
                    // preferences as the replacement data.
                    emptyPreferences() } }
            } }

    /**
     * The ref comes first in this parameter list but is stored in second, and the latch is stored
     * in first. The kind is fixed at 24 to match the latch branch.
     */
    constructor(second: Ref.ObjectRef<Any?>, first: CountDownLatch) : this(first, second, kind = 24) { }
}
