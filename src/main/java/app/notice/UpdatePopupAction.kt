/*
 * Packs several unrelated callbacks behind one Function1, and kind picks which one runs. Kind 0
 * shows the notice popup dialog, kind 1 shows the update dialog, and kind 2 delivers a race
 * outcome at most once. Kinds 3 and 4 open HTTP calls for HLS segment fetching, and any other kind
 * acts on an entry gate decision. Each branch casts first..fourth and the argument to its own
 * types, so callers must pass matching values in that order, or the casts throw. The dialog
 * branches and the entry branch take a completion function and call it even when they skip their
 * work.
 */
package app.notice

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.about.UpdateChecker
import app.about.UpdateDialogController
import app.common.helpers.Helpers
import app.dispatch.ActionTask
import app.download.select.SheetShowListener
import app.entry.EntryGate
import app.h5.deferred.ContextScopeHolder
import app.home2.ActionDispatcher
import app.navigation2.EntryAllowed
import app.navigation2.EntryBlocked
import app.navigation2.EntryDecision
import app.navigation2.EntryRedirect
import app.navigation2.OpenH5Page
import app.navigation2.OpenAction
import app.navigation2.OpenVod
import app.player3.ProbeLog
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.profile.ui.RequestSpec
import app.util.keyed.VideoCacheUtils
import app.util.keyed.openH5Page
import media.hls.CallController
import media.hls.FailureNotifier
import media.hls.HlsSegmentSession
import media.hls.HttpCallFactory
import media.hls.Lease
import media.hls.RaceOutcome
import media.hls.RaceRole
import media.hls.RequestState
import media.hls.SegmentFetcher
import media.hls.TrafficKind
import videodetail.VideoDetailLauncher

/**
 * Single-argument callback whose behaviour is selected by [kind]; each kind reads the
 * captured values [first]..[fourth] as different types.
 */
class UpdatePopupAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Puts scope in third and updateInfo in fourth, which is the slot order that branch 1 reads
     * back, and fixes kind to 1.
     */
    constructor(
        activity: ComponentActivity,
        checker: UpdateChecker,
        updateInfo: AppUpdateInfo,
        scope: LifecycleCoroutineScope,
    ) : this(activity, checker, scope, updateInfo, 1)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val onComplete = arg as Function0<*>
                val activity = first as Activity
                val presenter = second as NoticePopupGate
                val scope = third as LifecycleCoroutineScope
                val popup = fourth as NoticePopup
                // When the activity is finishing or destroyed, no dialog is built and onComplete
                // runs at once, so whatever waits on the callback still moves on.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val onShown = ActionTask(2, scope, presenter, popup)
                    val onAction = ActionRunnable(activity, popup, 0)
                    // Height-to-width ratio of the cover, if it is already in the memory cache.
                    val measuredRatio = popup.coverUrl
                        ?.takeIf { !it.isBlank() }
                        ?.let { url ->
                            runCatching {
                                // The lookup is wrapped in runCatching, so any exception while
                                // reading the cache yields null, and the default ratio is used.
                                SingletonImageLoader.get(activity).memoryCache?.get(MemoryCache.Key(url))?.image
                            }.getOrNull()
                        }
                        ?.takeIf { it.width > 0 && it.height > 0 }
                        ?.let { it.height.toFloat() / it.width }
                    // A cached 1080x1920 cover gives 1.78, clamped to 1.0. A 300x60 cover gives
                    // 0.2, raised to 0.3333. A cover that is missing, not cached or has a zero
                    // size falls back to 0.5625.
                    val ratio = (measuredRatio?.takeIf { it.isFinite() && it > 0f } ?: 0.5625f)
                        .coerceIn(0.33333334f, 1.0f)
                    val dialog = NoticeDialog(activity, popup, ratio)
                    dialog.onDismissCallback = onAction
                    dialog.setOnShowListener(SheetShowListener(onShown, 1))
                    // onComplete is tied to dismissal, so the caller's completion fires only after
                    // the popup closes, not when it is shown.
                    dialog.setOnDismissListener(DismissCallback({ onComplete.invoke() }, 0))
                    (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleDismissObserver(dialog, 0))
                    dialog.show()
                } else {
                    onComplete.invoke()
                }
                // The side-effect kinds return Unit, and only kinds 3 and 4 return a value the
                // caller uses.
                return Unit
            }
            1 -> {
                val activity = first as ComponentActivity
                val checker = second as UpdateChecker
                val updateInfo = fourth as AppUpdateInfo
                val scope = third as LifecycleCoroutineScope
                val onComplete = arg as Function0<*>
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The pending flag is set before the dialog appears. onComplete is not called
                    // here but is handed to ActionRunnable kind 8 together with the checker.
                    checker.checkState.pending = true
                    val dialog = UpdateDialogController(activity)
                    dialog.showUpdateDialog(
                        updateInfo,
                        ActionTask(3, updateInfo, scope, checker),
                        ActionRunnable(checker, onComplete, 8),
                        ActionDispatcher(activity, 14)
                    )
                    activity.lifecycle.addObserver(LifecycleDismissObserver(dialog, 1))
                } else {
                    onComplete.invoke()
                }
                return Unit
            }
            2 -> {
                val result = arg as RaceOutcome
                val done = first as Ref.BooleanRef
                val controller = second as HlsSegmentSession
                val once = third as Ref.ObjectRef<*>
                val completion = fourth as Function1<RaceOutcome, *>
                // Completes at most once and clears the pending callback if it is still this one.
                if (!done.element) {
                    done.element = true
                    // This is an identity check, so a callback that has since been replaced by a
                    // different one stays installed. Only the one captured in once is cleared.
                    if (controller.callback === once.element) {
                        controller.callback = null
                    }
                    completion.invoke(result)
                }
                return Unit
            }
            3 -> {
                val pool = arg as Lease
                val session = first as SegmentFetcher
                val race = second as RequestState
                val request = third as RequestSpec
                val task = fourth as CallController
                // The RequestState, RequestSpec, lease and controller are forwarded to
                // openControlCall in the RACER role, and its result is returned unchanged.
                return session.openControlCall(RaceRole.RACER, race, request, pool, task)
            }
            4 -> {
                val pool = arg as Lease
                val traffic = second as TrafficKind
                val request = third as RequestSpec
                val state = fourth as FailureNotifier
                // A non-null previous lease means this call is a retry on another pool, and only
                // then are the old and new pool labels logged.
                val previous = first as Lease?
                if (previous != null) {
                    val trafficName = if (traffic == TrafficKind.MEDIA) "media" else "control"
                    ProbeLog.debug(
                        "retry_new_pool",
                        "kind" to trafficName,
                        "from" to (previous as HttpCallFactory).label,
                        "to" to (pool as HttpCallFactory).label,
                    )
                }
                // The result is the new call paired with the pool that made it, or null when
                // newCall returns null.
                val lease = (pool as HttpCallFactory).newCall(request, state)
                return if (lease != null) lease to pool else null
            }
            else -> {
                val done = arg as Function0<*>
                val activityRef = first as WeakReference<AppCompatActivity>
                val decision = second as EntryDecision
                val onProceed = third as Function0<*>
                val gate = fourth as EntryGate
                // The activity is held weakly, so a collected, finishing or destroyed activity
                // ends the flow with done and no navigation.
                val activity = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity == null) {
                    done.invoke()
                } else if (decision == EntryAllowed) {
                    onProceed.invoke()
                    done.invoke()
                } else if (decision is EntryRedirect) {
                    val navigator = gate.navigator
                    val action = decision.action
                    val holder = ContextScopeHolder(activity, activity.lifecycleScope)
                    if (action is OpenVod) {
                        VideoDetailLauncher.launch(holder.context, action.vodId, null, action.target)
                    } else if (action is OpenAction) {
                        navigator.handleChannelAction(holder.context, action.action, holder.scope)
                    } else if (action is OpenH5Page) {
                        VideoCacheUtils.openH5Page(holder.context, action.path, null)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    done.invoke()
                } else {
                    // After Allowed and Redirect, only EntryBlocked is accepted, and any other
                    // decision throws.
                    if (decision !is EntryBlocked) {
                        throw NoWhenBranchMatchedException()
                    }
                    val tracker = gate.tracker
                    // The toast text is built from the blocked decision's label through a numeric
                    // string resource.
                    val message = activity.getString(2131888159, decision.label)
                    val view = LayoutInflater.from(activity).inflate(2131559340, null, false)
                    view.findViewById<TextView>(2131365965).text = message
                    val bottomOffset = activity.resources.getDimensionPixelOffset(2131165329)
                    val toast = Toast(activity.applicationContext)
                    toast.view = view
                    Helpers.showToast(toast, 0, 81, 0, bottomOffset)
                    // done is not called in this branch. It is passed to tracker.onBlocked inside
                    // the activity's lifecycleScope, so completion depends on that coroutine
                    // running.
                    activity.lifecycleScope.launch {
                        tracker.onBlocked(decision, done, activity)
                    }
                }
                return Unit
            }
        }
    }
}
