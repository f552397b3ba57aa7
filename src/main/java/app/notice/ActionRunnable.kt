/*
 * Runs one of many small, unrelated UI, ad, media and networking callbacks, picked by an integer
 * kind fixed at construction, so one Function0 type can be handed to listeners, handlers and
 * coroutine builders in place of separate lambdas. Both public constructors only reorder their
 * arguments into the private (kind, payload, receiver) one. invoke casts receiver and payload to
 * the kind's types, performs the action, and returns either a value or Unit. Branches that touch
 * shared state (the connection, call and pool kinds) first take the receiver's own lock, decide
 * under it, and run any follow-up call after releasing it.
 */
package app.notice

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import coil3.gif.AnimatedImageDecoder
import app.reflect.runLibraryLambda
import com.anythink.banner.api.ATBannerView
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.MainStartupTask
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.RoomInviteHandler
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomInvitePreview
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.preview.TaskMallPreviewView
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import app.network.state.NetworkStateCallback
import app.review.ui2.ReviewDetailView
import videodetail.PlayerEventHandler
import videodetail.DetailTabsController
import app.home.CollapsingHeaderController
import app.about.UpdateChecker
import app.cyvano.CyvaNoView
import app.overscroll.PullRefreshController
import app.rules.BackendMode as RuleItem
import app.injection.SettingsDialogClickListener
import app.input.TextInputListener
import app.settings.SettingsCallback
import app.sharepost.SharePosterController
import app.sharepost.SharePosterDialog
import app.common.async.SplashAdController
import app.common.async.OriginRecoveryAction
import app.common.async.RunSuspendAction
import app.dispatch.PostedTask
import app.player.kernel.SpeedRange
import app.download.ui.EpisodeDownloadController
import app.download.ui.ObserveLoopCoroutine
import decoder.VideoDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.hls.RequestLoader
import media.hls.ConnectionHolder
import media.hls.PlayerEvent
import media.hls.CallController
import media.hls.DeferredAction
import media.hls.HlsSegmentSession
import media.hls.ConnectionPool2
import media.hls.Lease

/** 按 kind 分派的共用回调，receiver 与 payload 的类型随 kind 而定。 */
class ActionRunnable private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val receiver: Any?,
) : Function0<Any?> {

    /**
     * Payload-first order with the receiver typed as Activity, the type kinds 0, 17 and 18 cast it
     * back to.
     */
    constructor(payload: Any?, kind: Int, activity: Activity) : this(kind, payload, activity)

    /**
     * Receiver-first order for every kind whose receiver is not an Activity.
     */
    constructor(receiver: Any?, payload: Any?, kind: Int) : this(kind, payload, receiver)

    /**
     * Each kind casts receiver and payload to its own types, so a mismatched pair throws
     * ClassCastException. Kinds 2, 4, 11, 12 and 13 return a value. Every other kind returns Unit.
     * Kind 24 (the short-drama detail's comment fit, rebuilt in another shape) stands in
     * [ActionRunnableScreens].
     */
    override fun invoke(): Any? {
        // Any kind value not matched below, negative or above 28 included, reaches the final else
        // branch and is cast for the lease pool.
        when (kind) {
            0 -> {
                receiver as Activity
                val popup = payload as NoticePopup
                // The detail screen gets only the popup's id and title as extras, not the whole
                // NoticePopup.
                val intent = Intent(receiver, NoticeDetailActivity::class.java)
                    .putExtra("notice_id", popup.id)
                    .putExtra("notice_title", popup.title)
                receiver.startActivity(intent)
            }
            1 -> {
                receiver as TaskMallPreviewView
                payload as MallPreviewItem
                // onItemTapped is nullable, so with no callback set a tap does nothing.
                receiver.onItemTapped?.invoke(payload)
            }
            2 -> {
                receiver as HomeFragment
                payload as CollapsingHeaderController
                // Masking uiMode keeps only the night bits, so other configuration flags never
                // affect the result.
                val night = (receiver.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                // A recorded lastHeaderVisible wins. Only when it is null is the pinned state
                // derived: not at top, or kept expanded. Example: null, atTop true, keepExpanded
                // false gives false; atTop false gives true.
                val showPinned = payload.lastHeaderVisible ?: (!payload.atTop || payload.keepExpanded)
                // In night mode this is always false, whatever the header state.
                return showPinned && !night
            }
            3 -> {
                receiver as ReviewDetailView
                payload as VideoCommentItem
                receiver.presenter.deleteReply(payload)
            }
            4 -> {
                receiver as RecyclerView
                payload as DetailTabsController
                // canScrollVertically(-1) is false only when the list cannot scroll further up, so
                // this is true just at the top and with the state holder enabled.
                return !receiver.canScrollVertically(-1) && payload.stateHolder.isEnabled()
            }
            5 -> {
                receiver as ConnectivityManager
                payload as NetworkStateCallback
                receiver.unregisterNetworkCallback(payload)
            }
            6 -> {
                receiver as SettingsActivity
                // Wraps the activity for the input listener that the positive button drives.
                val callback = SettingsCallback(receiver, 12)
                val current = payload as String?
                val listener = TextInputListener(receiver, current, callback)
                val field = EditText(receiver).apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    hint = receiver.getString(R.string.custom_default_placeholder)
                    maxLines = 1
                    // A null current value shows an empty field with the hint visible.
                    setText(current ?: "")
                    // Puts the cursor after the existing text so typing appends to it.
                    setSelection(text.length)
                }
                val container = FrameLayout(receiver).apply {
                    // Horizontal padding only; the dialog supplies its own vertical spacing.
                    val padding = resources.getDimensionPixelSize(R.dimen.inset_24)
                    setPadding(padding, 0, padding, 0)
                    addView(field)
                }
                // A null negative listener just dismisses; the positive listener receives the
                // field so it can read the typed text when confirmed.
                AlertDialog.Builder(receiver)
                    .setTitle(R.string.custom_default_dialog_title)
                    .setView(container)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(
                        R.string.settings_confirm,
                        SettingsDialogClickListener(listener, field, 2),
                    )
                    .show()
            }
            7 -> {
                receiver as SettingsActivity
                val selected = payload as RuleItem
                // Builds the choices from every enum entry in declaration order, so the checked
                // index matches the selected entry's position; if indexOf returns -1, no item
                // starts checked.
                val items = RuleItem.entries
                AlertDialog.Builder(receiver)
                    .setTitle(R.string.content_adver_rules_title)
                    .setSingleChoiceItems(
                        items.map { it.label }.toTypedArray(),
                        items.indexOf(selected),
                        SettingsDialogClickListener(receiver, items, 0),
                    )
                    .show()
            }
            8 -> {
                receiver as UpdateChecker
                payload as () -> Unit
                // The running flag is cleared before the continuation runs, so the continuation
                // already sees the check as finished.
                receiver.checkState.running = false
                payload.invoke()
            }
            9 -> {
                receiver as IosNestedScrollView
                payload as PullRefreshController
                // Identity check: the handler is cleared only if it is still this controller,
                // leaving any handler installed later in place.
                if (receiver.overscrollHandler === payload) {
                    receiver.overscrollHandler = null
                }
            }
            10 -> {
                receiver as CyvaNoView
                val room = payload as WatchRoom
                // Without a selfMember there is no nickname for the template, so nothing is
                // copied, announced or shared.
                val self = receiver.selfMember ?: return Unit
                val template = receiver.activity.getString(R.string.watch_together_share_template)
                // The argument order must match the template's placeholders: nickname, video id
                // (what an invite joins with, with the room code), room code, app name.
                val share = String.format(
                    template,
                    self.nickname,
                    receiver.currentVideoId.invoke(),
                    room.roomCode,
                    receiver.activity.getString(R.string.app_name),
                )
                with(receiver.activity) {
                    // If the clipboard service is missing, copying is skipped but the callback,
                    // toast and share chooser still run.
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText("watch_together_invite", share))
                    // Steps run in this order: copy, report the room code, toast, then open the
                    // chooser with the same text.
                    receiver.onRoomAttached.invoke(room.roomCode)
                    receiver.showToast(getString(R.string.watch_together_copy_success))
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, share),
                            getString(R.string.watch_together_share_chooser),
                        )
                    )
                }
            }
            11 -> {
                receiver as SharePosterController
                payload as SharePosterContent
                return SharePosterDialog(receiver.activity, payload, receiver)
            }
            // coil's ComponentRegistry.Builder.add lambda: the factory paired with its type.
            12 -> return listOf((receiver as Fetcher.Factory<*>) to (payload as KClass<*>))
            // coil-gif's decode lambda is private, so the library's own is run.
            13 -> return runLibraryLambda(
                AnimatedImageDecoder::class.java, "decode\$lambda\$3",
                arrayOf(AnimatedImageDecoder::class.java, Ref.BooleanRef::class.java), null,
                receiver as AnimatedImageDecoder,
                payload as Ref.BooleanRef,
            )
            14 -> {
                receiver as MainActivity
                if (!receiver.isFinishing && !receiver.isDestroyed) {
                    // Checked first so no startup task is posted for an activity that is finishing
                    // or destroyed.
                    val task = MainStartupTask(receiver, 6)
                    payload as SplashAdController
                    // The task is not run here but posted to the splash controller's handler, so
                    // it runs later on that handler's thread.
                    payload.handler.post(PostedTask(payload, task, 11))
                }
            }
            15 -> {
                // Only the invite's video id and room code are passed on; the rest of the preview
                // is not used here.
                val preview = payload as RoomInvitePreview
                (receiver as RoomInviteHandler).invoke(
                    preview.videoId,
                    preview.roomCode,
                )
            }
            16 -> {
                receiver as PlayerEventHandler
                payload as String
                val clipboard =
                    (receiver.host as Activity).getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("danmaku", payload))
                // Overlays are dismissed after the copy, whether or not a clipboard was available.
                receiver.dismissOverlays()
            }
            17 -> {
                receiver as Activity
                payload as ATInterstitial
                // An ad that is not ready is silently skipped; no load is started here.
                if (payload.isAdReady) {
                    payload.show(receiver)
                }
            }
            18 -> {
                receiver as Activity
                payload as ATRewardVideoAd
                if (payload.isAdReady) {
                    payload.show(receiver)
                }
            }
            19 -> {
                receiver as ATBannerView
                payload as ViewGroup
                // A banner that already has a parent is left where it is, since adding a view that
                // still has a parent throws. The container is emptied first so it holds only this
                // banner, filling it.
                if (receiver.parent == null) {
                    payload.apply {
                        removeAllViews()
                        addView(
                            receiver,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            ),
                        )
                    }
                }
            }
            20 -> {
                receiver as PlaybackSettingsActivity
                receiver.presenter.confirmKernelSwitch(payload as SpeedRange)
            }
            21 -> {
                receiver as EpisodeDownloadController
                payload as Ref.ObjectRef<*>
                receiver.busy = false
                receiver.selectedSourceIndex =
                    payload.element as Int? ?: receiver.selectedSourceIndex
                // The observe loop starts only when the host controller has bound its player
                // listeners (playback set up). Otherwise gestures are re-enabled instead.
                if (receiver.host.controller.listenersBound) {
                    // The loop runs in the controller's own scope, so it is cancelled with that
                    // scope.
                    receiver.scope.launch { ObserveLoopCoroutine(receiver).run() }
                } else {
                    // Without bound listeners no loop starts; gestures are simply turned back on.
                    receiver.host.setGesturesEnabled(true)
                }
            }
            22 -> {
                receiver as VideoDecoder
                payload as ByteBuffer
                // Returns the buffer to the decoder's pool for reuse.
                receiver.bufferPool.recycle(payload)
            }
            23 -> {
                receiver as CoroutineScope
                payload as OriginRecoveryAction
                // The recovery action runs as a suspend block on the main dispatcher, with the
                // receiver as its scope.
                receiver.launch(
                    Dispatchers.Main,
                    block = RunSuspendAction(payload, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            25 -> {
                receiver as RequestLoader
                payload as ConnectionHolder
                // Whether to drain is decided under the lock, but the timer is called after
                // releasing it, so that call never runs while holding the loader's lock.
                var drain = false
                synchronized(receiver.lock) {
                    // Only the holder still installed is cleared; a repeat or stale call finds a
                    // different or null pool and does nothing.
                    if (receiver.pool === payload) {
                        receiver.pool = null
                        drain = true
                    }
                }
                if (drain) {
                    receiver.timer.invoke(payload.connectionPool)
                }
            }
            26 -> {
                (receiver as (PlayerEvent) -> Unit).invoke(payload as PlayerEvent)
            }
            27 -> {
                receiver as CallController
                payload as DeferredAction
                var runNow = false
                synchronized(receiver.lock) {
                    // Clearing active under the lock makes the action run at most once: after the
                    // first run, later calls see active false, and a cancelled controller never
                    // runs it.
                    if (!receiver.cancelled && receiver.active) {
                        receiver.active = false
                        receiver.timeoutTask = null
                        runNow = true
                    }
                }
                if (runNow) {
                    payload.invoke()
                }
            }
            28 -> {
                receiver as HlsSegmentSession
                payload as String
                // A stale key that no longer matches the pending prefetch is ignored, so only the
                // current prefetch completion clears it and pumps the session.
                if (receiver.prefetchKey == payload) {
                    receiver.prefetchKey = null
                    receiver.pump()
                }
            }
            else -> {
                receiver as ConnectionPool2
                payload as Lease
                // The lease leaves the retiring set under the pool's lock; removing one that is
                // absent is harmless.
                synchronized(receiver.lock) {
                    receiver.retiring.remove(payload)
                }
            }
        }
        // Every kind that did not return a value ends here with Unit.
        return Unit
    }
}
