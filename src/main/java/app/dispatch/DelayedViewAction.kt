/*
 * Runnable that holds many small deferred UI jobs: the integer action picks a branch of run, which
 * casts target to the type that branch expects and works on it. A caller pairs a target with a
 * code, so the target must match the branch's cast or run throws ClassCastException. Branch 2
 * builds a second instance with code 3 as the fade's end action, so the tip text is hidden only
 * after its fade-out. Any code without its own branch, such as 29 or a negative number, falls to
 * the else branch and is treated as an OverlayTask.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import ads.loader.AdPlacement
import ads.loader.ColdStartInterstitialTrigger
import app.ads.callback.AdCallbacks
import app.ads2.SearchBannerHolder
import app.callback.SearchPanelController
import app.network.ColdStartAdLog
import app.banner.preview.BannerPreviewController
import overscroll.disablePredictive
import overscroll.forEachScrollable
import app.network.CallbackDispatcher
import app.tellato.TellaToFeedHolder
import player.sleeptimer.SleepTimerController
import player.sleeptimer.SleepTimerDialog
import player.sleeptimer.SleepTimerState
import videodetail.PlayerCallback
import videodetail.PlayerControls
import app.network.state.ProcessForegroundObserver
import logging.AppLog
import app.player.overlay.OverlayTask
import app.search.adapter.ArrowBubbleView
import app.tellato.view.FloatingTip
import app.reflect.runLibraryLambda
import app.ui.listeners.ClearIconDelegate
import app.ui.listeners.DropdownIconDelegate
import app.timer.TimedAction
import app.videoplayer.PlayerControlsController
import app.widget.PendingLayoutView
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.view.RollingSearchHotWordView
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToPauseIndicatorView
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.placeholder.UserDetailPlaceholderView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchPanelView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.smartdigimkt.sdk.basead.ui.guidetoclickv2.SwipeG2CV2View
import com.smartdigimkt.y1.e1_2
import com.varbto.utils.api.OnStaticScoreReadyListener
import com.varbto.utils.performance.DevicePerformanceGrader

/**
 * Posted task whose work on [target] is chosen by [action].
 */
class DelayedViewAction(
    val target: Any,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Opens the sleep timer dialog preselected with the overlay controller's current
                // option; the chosen result is handed to PanelCallback with code 1 through the
                // lambda.
                val presenter = target as OfflinePlayerPresenter
                val args = SleepTimerState(presenter.overlayController.selectedOption)
                val callback = PanelCallback(presenter, 1)
                val activity = presenter.activity
                presenter.playbackCommands.showDialog(SleepTimerDialog(activity, args) { callback(it) })
            }
            1 -> {
                val presenter = target as TellaToFeedHolder
                // Nothing is shown once the holder is detached.
                if (presenter.isAttached) {
                    var controller = presenter.overlayController
                    val activity = presenter.activity
                    // The controller is built on first use and stored on the holder, so later
                    // runs reuse it.
                    if (controller == null) {
                        val scope = presenter.dependencies.lifecycleScope
                        val playerController = presenter.playerController
                        controller = SleepTimerController(activity, playerController, scope)
                        presenter.overlayController = controller
                    }
                    // The dialog is preselected from the controller's option whether it was just
                    // built or reused, and its result goes to CallbackDispatcher with code 2 on
                    // that controller.
                    val args = SleepTimerState(controller.selectedOption)
                    val callback = CallbackDispatcher(controller, 2)
                    presenter.commandDispatcher.showDialog(SleepTimerDialog(activity, args) { callback(it) })
                }
            }
            2 -> {
                // Fades the tip view to fully transparent over 300 ms; when tipView is null the
                // safe calls skip the animation and nothing else is scheduled.
                val tip = target as FloatingTip
                val hintView = tip.tipView
                hintView?.animate()
                    ?.alpha(0.0f)
                    ?.setDuration(300L)
                    ?.withEndAction(DelayedViewAction(hintView, 3))
                    ?.start()
            }
            // Last step of branch 2: alpha 0 leaves the faded text view still taking space, and
            // GONE takes it out of layout as well.
            3 -> {
                (target as TextView).visibility = View.GONE
            }
            4 -> {
                (target as TellaToPauseIndicatorView).visibility = View.GONE
            }
            5 -> (target as SwipeG2CV2View).d()
            6 -> {
                (target as TimedAction).action()
            }
            7 -> {
                // SideSheetBehavior's settling tracker: while the drag helper still has movement
                // left it continues toward its target state, else a settling sheet takes it
                // directly (the tracker's own runnable).
                runLibraryLambda(
                    Class.forName("com.google.android.material.sidesheet.SideSheetBehavior\$StateSettlingTracker"),
                    "lambda\$new\$0", arrayOf(), target
                )
            }
            8 -> {
                (target as CustomTabHostFragment).applyContentPadding()
            }
            9 -> (target as e1_2).a()
            10 -> (target as ClearIconDelegate).setIconVisible(true)
            11 -> {
                // Reads whether the autocomplete popup is showing at the moment this runs, then
                // sets the icon's checked state and popupDirty to that same value; the !! throws
                // if the delegate has no autoCompleteTextView.
                val delegate = target as DropdownIconDelegate
                val popupShowing = delegate.autoCompleteTextView!!.isPopupShowing
                delegate.setIconChecked(popupShowing)
                delegate.popupDirty = popupShowing
            }
            // Asks the input field to lay out again; the !! throws if the layout has no edit text.
            12 -> (target as TextInputLayout).editText!!.requestLayout()
            13 -> DevicePerformanceGrader.b(target as OnStaticScoreReadyListener)
            14 -> {
                // Applies disablePredictive to each scrollable view that forEachScrollable visits
                // under the activity binding's root.
                val root = (target as BaseActivity<*>).binding.root
                root.forEachScrollable { disablePredictive() }
            }
            15 -> {
                (target as SleepWheelPicker).scrollToSelected()
            }
            16 -> {
                (target as TaskMallActivity).binding.tcMList.invalidateItemDecorations()
            }
            17 -> {
                // Clears the pending flag first, so the view no longer counts a layout as owed,
                // then requests layout only while attached; a detached view just has the flag
                // cleared.
                val view = target as PendingLayoutView
                view.layoutPending = false
                if (view.isAttachedToWindow) {
                    view.requestLayout()
                }
            }
            18 -> {
                // The bubble is removed only when its parent is a FrameLayout; with any other
                // parent, or none, it stays where it is.
                val tip = target as ArrowBubbleView
                (tip.parent as? FrameLayout)?.removeView(tip)
            }
            19 -> {
                // Works as a timeout: it acts only during a cold start that has not yet timed out,
                // and setting timedOut and dropping pendingRunnable make any later run of this
                // task do nothing.
                val interstitial = target as ColdStartInterstitialTrigger
                if (interstitial.isColdStart && !interstitial.timedOut) {
                    interstitial.timedOut = true
                    interstitial.pendingRunnable = null
                    AppLog.tag("ColdStartInterstitial")
                    ColdStartAdLog.report()
                }
            }
            20 -> {
                val observer = target as BannerPreviewController
                val lifecycle = observer.lifecycle
                // A controller without a lifecycle is left untouched.
                if (lifecycle != null) {
                    val currentState = ProcessLifecycleOwner.get().lifecycle.currentState
                    val state = Lifecycle.State.STARTED
                    // Example: process STARTED and observed lifecycle only CREATED marks the
                    // banner hidden and updates playback; if both are STARTED, nothing changes.
                    val processStarted = currentState.isAtLeast(state)
                    // the process is in the foreground while the observed lifecycle is not
                    if (!lifecycle.currentState.isAtLeast(state) && processStarted) {
                        observer.hiddenByLifecycle = true
                        observer.updatePlayback()
                    }
                }
            }
            21 -> {
                val trigger = target as SearchBannerHolder
                val activityProvider = trigger.adLoader.activityProvider
                if (activityProvider != null) {
                    // run returns early when the provider yields no activity; the interstitial is
                    // shown only for an activity that is neither finishing nor destroyed, with
                    // AdCallbacks code 12.
                    val activity: Activity = activityProvider() ?: return
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        trigger.adManager.showInterstitial(activity, AdPlacement.SEARCH_INTERSTITIAL, AdCallbacks(12))
                    }
                }
            }
            22 -> {
                // The placeholder is removed only when its parent is a ViewGroup; a placeholder
                // with no parent is left as is.
                val view = target as UserDetailPlaceholderView
                (view.parent as? ViewGroup)?.removeView(view)
            }
            23 -> {
                val controller = target as SearchPanelController
                // Checked at run time, so a panel expanded during the delay stays visible and only
                // a still-collapsed panel is hidden.
                if (!controller.panelExpanded) {
                    (controller.panel as DetailTitleSearchPanelView).visibility = View.GONE
                }
            }
            24 -> {
                val controller = target as PlayerControlsController
                // shouldHide is asked when this runs, not when it was posted, so the controls stay
                // visible if that answer changed during the delay.
                if (controller.shouldHide()) {
                    controller.hide()
                }
            }
            25 -> {
                // The view's own roll step: shows the next hot word and schedules the following one.
                (target as RollingSearchHotWordView).rollRunnable.run()
            }
            26 -> {
                val view = target as SearchTopBarView
                val context = view.context
                // Requests the soft keyboard for the search input with SHOW_IMPLICIT; if no
                // InputMethodManager is returned, the safe call skips it.
                ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    ?.showSoftInput(view.binding.input, InputMethodManager.SHOW_IMPLICIT)
            }
            27 -> {
                val presenter = target as PlayerControls
                // Same sleep timer dialog as branch 0, but for PlayerControls: preselected from
                // sleepController, with PlayerCallback code 1 passed directly as the dialog's
                // callback.
                val args = SleepTimerState(presenter.sleepController.selectedOption)
                val callback = PlayerCallback(presenter, 1)
                val activity = presenter.activity
                presenter.overlay.showDialog(SleepTimerDialog(activity, args, callback))
            }
            28 -> {
                val registrar = target as ProcessForegroundObserver
                // Registers the observer with its own lifecycle, so it receives that lifecycle's
                // events only from the time this runs.
                registrar.lifecycle.addObserver(registrar)
            }
            else -> {
                (target as OverlayTask).execute()
            }
        }
    }
}
