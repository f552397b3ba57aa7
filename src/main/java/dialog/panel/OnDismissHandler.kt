/*
 * Handles a dialog's dismiss event according to variant. Each branch casts the shared target to
 * one concrete dialog, helper or callback type and runs that type's cleanup. Many branches test
 * and set a boolean on the target before running its callback, so a repeated dismiss event does
 * not run the callback twice. Other branches drop held references (listener, dialog, chat view,
 * style) or cancel running jobs and animators so the closed dialog is no longer updated. A target
 * whose type does not match its variant fails at the cast with ClassCastException.
 */
package dialog.panel

import android.content.DialogInterface
import action.DismissAction
import app.cast.CastDialog
import app.cast.PanelDialog as CastPanelDialog
import app.cast.SheetDialog as CastSheetDialog
import channel.ChannelManagerDialog
import app.review.ui3.ReviewSheetCallback
import dialogs.DialogHelper
import p5.EpisodePickerDialog
import app.navigation3.MoreBottomSheet
import app.playback.settings.DialogHolder
import ui.NetworkErrorDialog
import episodepicker.PickerDialog
import player.PlayerBinder
import playerview.PlayerBinding
import playnext.PlayNextCallback
import ui.report.ReportDialog
import app.cyvano.CyvaNoView
import braderex.EpisodePickerDialog as SearchEpisodePickerDialog
import app.player2.BottomSheetHelper
import app.kernel.control.PlaybackSettingsDialog
import app.sharepost.SharePosterDialog as SlideDialog
import app.sharepost.ShareSidePanelDialog as SlideSheetDialog
import app.playback4.SpeedDialog

// One dismiss listener shared by many dialogs; variant selects which target type is handled.
// Variant 20 (the series sheet of the short-drama detail) stands in OnDismissHandlerScreens.
class OnDismissHandler(val target: Any, val variant: Int) : DialogInterface.OnDismissListener {

    /**
     * The DialogInterface argument is not read. All state comes from target, and the branch is
     * chosen by variant alone.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (variant) {
            0 -> {
                val dialog = target as PanelDialog
                // This is a once-only guard. The first dismiss sets dismissed and runs
                // onDismissCallback, and later dismiss events find the flag true and skip the
                // callback.
                if (!dialog.dismissed) {
                    dialog.dismissed = true
                    dialog.onDismissCallback()
                }
            }
            1 -> {
                val dialog = target as PlaybackSettingsDialog
                // Only the flag is set here. No callback runs in this branch.
                if (!dialog.dismissing) {
                    dialog.dismissing = true
                }
            }
            2 -> {
                val dialog = target as PickerDialog
                if (!dialog.dismissing) {
                    dialog.dismissing = true
                    dialog.onDismiss()
                }
            }
            3 -> {
                val dialog = target as SpeedDialog
                // isLongPressEnabled serves as the once-only guard for callback.onDismiss in this
                // branch.
                if (!dialog.isLongPressEnabled) {
                    dialog.isLongPressEnabled = true
                    dialog.callback.onDismiss()
                }
            }
            4 -> {
                val helper = target as DialogHelper
                // Only the helper's listener reference is cleared. Nothing is called.
                helper.listener = null
            }
            // Variants 5 and 6 behave the same: each invokes the target as a ReviewSheetCallback.
            5 -> {
                (target as ReviewSheetCallback).invoke()
            }
            6 -> {
                (target as ReviewSheetCallback).invoke()
            }
            7 -> {
                val view = target as CyvaNoView
                // The chat view reference is dropped, and the overlay is made available for input
                // again only when one exists.
                view.chatView = null
                val room = view.wtChatOverlay
                if (room != null) {
                    room.setHiddenForInput(false)
                }
            }
            8 -> {
                val dialog = target as SlideDialog
                // This is an identity check. The listener's dialog slot is cleared only while it
                // still points at this dialog, so a different dialog stored there is kept.
                if (dialog.listener.dialog === dialog) {
                    dialog.listener.dialog = null
                }
            }
            9 -> {
                val dialog = target as SlideSheetDialog
                // release runs on every dismiss, before the guard. The motion progress, the
                // callback and the render transform (arguments 1, 0, 0) are reset only on the
                // first dismiss.
                dialog.slidePanel.delegate.release()
                if (!dialog.hideRequested) {
                    dialog.hideRequested = true
                    val motion = dialog.motion
                    motion.setProgress(0.0f)
                    motion.callback = null
                    motion.player.setRenderTransform(1.0f, 0.0f, 0.0f)
                }
                // As in variant 8, the slot is cleared only when it still holds this dialog.
                if (dialog.listener.dialog === dialog) {
                    dialog.listener.dialog = null
                }
            }
            10 -> {
                val dialog = target as ChannelManagerDialog
                val panelState = dialog.model
                // changed uses List equality, meaning the same elements in the same order. For
                // example, channels [a, b] against items [b, a] gives true. The channels are then
                // passed through toList as ids.
                val order = panelState.channels as List<*>
                val changed = order != panelState.items as List<*>
                val ids = order.toList()
                dialog.onDismiss(changed, ids)
            }
            11 -> {
                val dialog = target as CastDialog
                // The load job is cancelled on every dismiss, before the guard, while controller
                // runs only on the first dismiss.
                val loadJob = dialog.loadJob
                if (loadJob != null) {
                    loadJob.cancel(null)
                }
                if (!dialog.dismissed) {
                    dialog.dismissed = true
                    dialog.controller()
                }
            }
            12 -> {
                val dialog = target as CastSheetDialog
                // behavior must be non-null here, or !! throws NullPointerException. The collect
                // job is cancelled and cleared on every dismiss, and sheetCallback runs only once,
                // guarded by shown.
                val binder = dialog.behavior!!
                val job = binder.collectJob
                if (job != null) {
                    job.cancel(null)
                }
                binder.collectJob = null
                if (!dialog.shown) {
                    dialog.shown = true
                    dialog.sheetCallback()
                }
            }
            13 -> {
                // This branch takes the same steps as variant 12, applied to the panel form of the
                // cast dialog.
                val dialog = target as CastPanelDialog
                val binder = dialog.behavior!!
                val job = binder.collectJob
                if (job != null) {
                    job.cancel(null)
                }
                binder.collectJob = null
                if (!dialog.shown) {
                    dialog.shown = true
                    dialog.sheetCallback()
                }
            }
            14 -> {
                val dialog = target as ReportDialog
                // This is a once-only guard: dismissListener runs only on the first dismiss.
                if (!dialog.dismissing) {
                    dialog.dismissing = true
                    dialog.dismissListener()
                }
            }
            15 -> {
                val helper = target as DialogHolder
                // The holder's dialog reference is released so the closed dialog is not kept.
                helper.dialog = null
            }
            16 -> {
                (target as DismissAction).invoke()
            }
            17 -> {
                val host = target as NetworkErrorDialog
                // The static instance is cleared only when it is this dialog, so a different
                // instance stored there stays. The callback, if set, runs on every dismiss.
                if (NetworkErrorDialog.instance === host) {
                    NetworkErrorDialog.instance = null
                }
                val callback = host.callback
                if (callback != null) {
                    callback.invoke()
                }
            }
            18 -> {
                // The binding's onPlayNextFailed callback runs first, and the casts throw if
                // binding or that field has another type. Then the optional style function runs
                // and is cleared, so a later dismiss does not run it again.
                val binder = target as PlayerBinder
                ((binder.binding as PlayerBinding).onPlayNextFailed as PlayNextCallback).invoke()
                val styleRunnable = binder.style as Function0<*>?
                if (styleRunnable != null) {
                    styleRunnable.invoke()
                }
                binder.style = null
            }
            19 -> {
                val dialog = target as BottomSheetHelper
                dialog.onDismissAction.invoke()
                // onDismissAction runs on every dismiss; listener runs once and is then cleared.
                val dismissAction = dialog.listener
                if (dismissAction != null) {
                    dismissAction.invoke()
                }
                dialog.listener = null
            }
            21 -> {
                val dialog = target as EpisodePickerDialog
                // animating serves as the guard here: onDelete runs only on the first dismiss.
                if (!dialog.animating) {
                    dialog.animating = true
                    dialog.onDelete()
                }
            }
            22 -> {
                val dialog = target as SearchEpisodePickerDialog
                // This is a once-only guard: onDismiss runs only when dismissed was still false.
                if (!dialog.dismissed) {
                    dialog.dismissed = true
                    dialog.onDismiss()
                }
            }
            else -> {
                // This branch catches every variant without its own case. It cancels a running
                // height animation, calls navigator, then runs the optional onDismiss, which is
                // cleared so it runs at most once.
                val sheet = target as MoreBottomSheet
                val animator = sheet.heightAnimator
                if (animator != null) {
                    animator.cancel()
                }
                sheet.navigator.invoke()
                val dismiss = sheet.onDismiss
                if (dismiss != null) {
                    dismiss.invoke()
                }
                sheet.onDismiss = null
            }
        }
    }

}
