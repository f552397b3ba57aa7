/*
 * Routes clicks from many unrelated views through one listener class: kind decides which type
 * target is cast to and which action runs. Most cases do one thing, such as invoking a nullable
 * callback, dismissing a dialog, finishing an activity or calling a holder's handler. Kind 10
 * alone runs a multi-step reward request. A kind paired with a target of another type throws
 * ClassCastException only when the click arrives.
 */
package app.ui.listeners2

import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.mediarouter.app.MediaRouteChooserDialog
import app.reward.gate.SyncState
import app.briderex.PlaybackTimerObserver
import app.ui.insets.DeferredCall
import app.reflect.runLibraryLambda
import app.briderex.GateRewardCallback
import ads.loader.AdPlacement
import com.dalrilor.fusion.asnp.adn.ad.widget.activity.ASNPDlInfoDetailActivity
import com.dalrilor.fusion.asnp.adn.ad.widget.activity.ASNPLandingPageActivity

/** 按 kind 分派点击：target 的类型由 kind 决定。 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The ?. call makes a click with no onRetry set a no-op.
            0 -> (target as com.pelrarix.bwandroidvideo.ui.feature.userdetail.placeholder.UserDetailPlaceholderView).onRetry?.invoke()
            1 -> (target as app.review.ui3.ReviewHeaderHolder).onTierListener()
            2 -> (target as app.review.ui3.ReviewPanel).dialog.dismiss()
            3 -> (target as com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchPanelView).onCollapse?.invoke()
            4 -> (target as app.search.adapter.SourcePanel).dialog.dismiss()
            5 -> (target as app.tellato.FeedViewHolder).onSeekStart()
            6 -> (target as com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity).finish()
            7 -> (target as app.detail.binding.DiscussionView).binding.discussionInputBar.showReplyTarget(null, null)
            8 -> (target as app.detail.binding.EpisodeSectionView).onMoreClick?.invoke()
            9 -> (target as app.detail.binding.InfoSectionView).onSynopsisClick?.invoke()
            10 -> {
                val gate = target as app.briderex.PlayBrideRex
                // isVisible (the request-in-flight flag) ignores repeat taps while a reward request is
                // in flight.
                if (!gate.isVisible) {
                    gate.isVisible = true
                    // The incremented id goes to both the timeout task and GateRewardCallback,
                    // tying each to this request; a previous id of 4 makes both carry 5.
                    val requestId = gate.requestId + 1
                    gate.requestId = requestId
                    gate.setButtonLoading(true)
                    // 10 秒超时任务
                    val timeout = DeferredCall(gate, requestId, 5)
                    // The timeout runs after 10,000 ms on the container's handler and is also kept
                    // in hideRunnable.
                    gate.container.postDelayed(timeout, 10000L)
                    gate.hideRunnable = timeout
                    val syncState = SyncState(gate.tempPassMillis)
                    // The previous observer is removed before a new one is stored and added to the
                    // process lifecycle. The new observer shares syncState with the reward
                    // callback.
                    gate.removeLifecycleObserver()
                    val observer = PlaybackTimerObserver(syncState)
                    gate.lifecycleObserver = observer
                    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                    val placement = AdPlacement.PLAY_GATE_REWARD
                    val callback = GateRewardCallback(gate, syncState, requestId)
                    // The ad is requested last, so the timeout, observer and callback all exist
                    // before any result can reach them.
                    gate.repository.showWithGate(gate.activity, placement, callback)
                }
            }
            // Kinds 11 and 12 run the same action.
            11 -> (target as app.cyvano.ControllerAction).invoke()
            12 -> (target as app.cyvano.ControllerAction).invoke()
            // Hands the dialog and the clicked view to runLibraryLambda, along with
            // MediaRouteChooserDialog's onCreate lambda name and a single View parameter type.
            13 -> runLibraryLambda(MediaRouteChooserDialog::class.java, "lambda\$onCreate\$0", arrayOf(View::class.java), target as MediaRouteChooserDialog, view)
            14 -> (target as channel.ChannelManagerDialog).dialog.dismiss()
            15 -> (target as app.cast.CastSessionController).showDeviceDialog()
            16 -> (target as app.cast.SheetDialog).dismiss()
            17 -> (target as app.cast.PanelDialog).dismiss()
            18 -> (target as com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity).finish()
            19 -> (target as com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountActivity).finish()
            20 -> (target as com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity).finish()
            21 -> (target as app.downloadsettings.DownloadUploadSettingsAdapter).rowClickListener.invoke()
            22 -> ASNPDlInfoDetailActivity.a(target as ASNPDlInfoDetailActivity, view)
            23 -> ASNPLandingPageActivity.a(target as ASNPLandingPageActivity, view)
            24 -> {
                // Unlike the other cases, target is passed on without a cast.
                runLibraryLambda(com.google.android.material.datepicker.MaterialDatePicker::class.java, "lambda\$initHeaderToggle\$0", arrayOf(View::class.java), target, view)
            }
            25 -> (target as app.home.recommend.DispatchTask).invoke()
            26 -> (target as app.home.recommend.FollowUpdatesViewHolder).onClick()
            // A holder whose item is null ignores the click; the else branch below behaves the
            // same way.
            27 -> (target as app.home.recommend.VideoItemHolder).let { h -> h.item?.let { h.onItemClickListener(it) } }
            28 -> (target as app.tellato.ActionRunner).invoke()
            else -> (target as ui.discover.DiscoverFeedHolder).let { h -> h.item?.let { h.listener(it) } }
        }
    }
}
