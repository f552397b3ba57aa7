package com.pelrarix.bwandroidvideo

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.sharepost.ActionDispatcher as ValueCallback
import callbacks.SessionCallback
import app.playback4.PresetClickListener as SpeedClickListener
import app.tellato.comment.CommentDialogFragment
import java.lang.Runnable as PendingTask
import common.RowClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomDialog
import app.tellato.download.TellaToDownloadPresenter
import app.tellato.TellaToFeedViewHolder as EpisodeViewModel
import format.SleepTimerText
import header.HeaderAction
import app.options.OptionCallbacks as MoreSheetActions
import app.download.select.SheetShowListener as ShowListener
import app.player2.BottomSheetHelper
import app.player2.PlaybackSpeeds
import app.player2.PlayerState
import app.player2.DialogSlideIn as SheetSession
import app.playback.ui.PlayerScreenHost
import app.velriro.SettingsBinder as SheetController
import app.tellato.detail2.CommentFitCoordinator
import app.tellato.detail2.CommentFitHelper
import app.tellato.detail2.DanmakuHost
import app.tellato.detail2.OptionsPanelAction as DetailActions
import app.tellato.detail2.ValueHandler as DetailCallback
import app.tellato.detail2.TellaToOverlayFunction as OpenDownloadReference
import app.tellato.detail2.PanelBridge as PanelHeader
import app.tellato.detail2.PlaybackSpeedController
import shorts.SheetClosedCallback
import app.tellato.detail2.TellaToDetailController
import shorts.SleepCallback
import app.tellato.detail2.PlaybackStateController as SleepTimerController
import player.sleeptimer.IdleState as SleepTimerOff
import app.sleeptimer.SleepTimerSheet as SleepCustomSheet
import app.sleeptimer.SleepTimerPanel as SleepTimerSheet
import sliders.SliderListener
import source.SourceSheets
import app.leftpanel.LeftPanel as SpeedOptionSheet
import app.h5.deferred.SwitchingCallback as CheckedListener
import app.player.kernel.KernelRouter
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToSleepRowBinding
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToDanmakuSettingsBinding
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToMoreBinding
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToOptionListBinding
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs

/**
 * The bound function references of [ActionCallback]'s R8 lambda group whose receivers the rebuilt
 * classes give another shape: the short-drama detail's speed, sleep, danmaku and more sheets and the
 * host members they read (DanmakuHost, TellaToDetailController), the comment sheet's close and the
 * card's current item. They are joined to those classes; the detail page's more button builds kind 9
 * (TellaToDetailController.openMore), and the sheet the kinds it holds. [kind] selects the member invoked on the
 * receiver; kind 22 is the last here.
 */
class ActionCallbackScreens(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                (receiver as PendingTask).run()
                return Unit
            }
            2 -> {
                (receiver as CommentDialogFragment).requestClose()
                return Unit
            }
            8 -> {
                val coordinator = (receiver as TellaToDetailController).playbackCoordinator
                // A speed sheet is built only when none is stored. A repeated call while one is
                // open does nothing.
                if (coordinator.speedSheet == null) {
                    val episode = coordinator.panelFactory.invoke()
                    val session = coordinator.dimensions.transitionFor(episode)
                    val speedController = coordinator.timebase
                    val current = speedController.speed
                    val onSelect = ValueCallback(1, speedController, PlaybackSpeedController::class.java, "select", "select(F)Z", 0, 17)
                    val onClosed = SheetClosedCallback(coordinator, session, 6)
                    val activity = coordinator.activity
                    val sheet = SpeedOptionSheet()
                    sheet.predicate = onSelect
                    val binding = SheetTellaToOptionListBinding.inflate(LayoutInflater.from(activity))
                    sheet.binding = binding
                    val panel = BottomSheetHelper(activity, binding.root, session, null, onClosed, 56)
                    sheet.helper = panel
                    PanelHeader(binding.sdoHeader).bindHeader(2131887895, ActionCallback(0, panel, BottomSheetHelper::class.java, "dismiss", "dismiss()V", 0, 24)::invoke, null, {})
                    val inflater = LayoutInflater.from(activity)
                    for (number in PlaybackSpeeds.speeds) {
                        val speed = number.toFloat()
                        val row = ItemTellaToSleepRowBinding.inflate(inflater, (sheet.binding as SheetTellaToOptionListBinding).sdoRows, true)
                        // Speeds are compared within 0.01 because they are floats. A stored
                        // 1.2500001 still marks the 1.25 row as selected.
                        val selected = abs(speed - current) < 0.01f
                        val context = row.root.context
                        val label = PlaybackSpeeds.formatRate(speed)
                        // The row within 0.01 of 1.0 uses its own string. Every other speed shares
                        // the second string with the speed label filled in.
                        row.sdslLabel.text = context.getString(if (abs(speed - 1.0f) < 0.01f) 2131887954 else 2131887953, label)
                        row.sdslLabel.setTextColor(ContextCompat.getColor(context, if (selected) 2131100835 else 2131101004))
                        // INVISIBLE keeps the check mark's space, so labels stay aligned whether
                        // or not a row is selected.
                        row.sdslCheck.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                        row.sdslValue.visibility = View.GONE
                        row.root.setOnClickListener(SpeedClickListener(sheet, speed, 2))
                    }
                    (sheet.helper as BottomSheetHelper).show()
                    // The sheet is stored only after it is shown, and later calls then hit the
                    // guard above.
                    coordinator.speedSheet = sheet
                }
                return Unit
            }
            9 -> {
                val host = receiver as TellaToDetailController
                if (host.moreSheet == null) {
                    val episode = host.currentHolder()
                    // Without a current episode, no more-sheet is opened.
                    if (episode != null) {
                        val rate = host.panelController.speed
                        val sourceTitle = episode.currentPlaySource?.name ?: ""
                        val coordinator = host.playbackCoordinator
                        val danmakuOn = coordinator.settings.enabled
                        val state = host.loadController
                        val subtitle: String
                        // A custom minute value takes priority over the chosen option. Otherwise
                        // the off state has its own text, and any other option is formatted by
                        // SleepTimerText.
                        if (state.sleepSeriesId != null) {
                            subtitle = state.activity.getString(2131887945)
                        } else if (state.state == SleepTimerOff) {
                            subtitle = state.activity.getString(2131887944)
                        } else {
                            subtitle = SleepTimerText.label(state.activity, state.state)
                        }
                        // The episode's own kernel wins. The preferred kernel is resolved only
                        // when there is no episode or it carries no kernel.
                        val kernel = coordinator.panelFactory.invoke()?.activeSourceType
                            ?: KernelRouter.resolveOrDefault(coordinator.danmakuTransportState.range)
                        val kernelName = coordinator.activity.getString(kernel.titleRes)
                        val snapshot = PlayerState(rate, sourceTitle, danmakuOn, subtitle, kernelName)
                        val session = host.commentFitHelper.transitionFor(episode)
                        val speedController = host.panelController
                        val onSpeed = ValueCallback(1, speedController, PlaybackSpeedController::class.java, "select", "select(F)Z", 0, 21)
                        val detailCallback = DetailCallback(host, 2)
                        val openSource = ActionCallbackScreens(0, host, TellaToDetailController::class.java, "openSource", "openSource()V", 0, 15)
                        val openDanmakuSettings = ActionCallbackScreens(0, coordinator, DanmakuHost::class.java, "openDanmakuSettings", "openDanmakuSettings()V", 0, 16)
                        val openDownload = OpenDownloadReference(0, coordinator, DanmakuHost::class.java, "openDownload",
                            "openDownload(Lcom/pelrarix/bwandroidvideo/ui/feature/shorts/recommend/TellaToPlayerViewHolder;)V", 0)
                        val onCast = DetailActions(host, 1)
                        val openSleep = ActionCallbackScreens(0, coordinator, DanmakuHost::class.java, "openSleep", "openSleep()V", 0, 17)
                        val sessionCallback = SessionCallback(host, session, 24)
                        val handOff = ActionCallbackScreens(0, host.commentFitHelper, CommentFitHelper::class.java, "handOff", "handOff()V", 0, 18)
                        val context = host.activity
                        // Picture-in-picture needs API 26 and the system feature. With either
                        // missing, the action is null, and the PiP row is hidden further down.
                        val enterPip = if (Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.software.picture_in_picture")) {
                            ActionCallback(0, host.miniPlayerController, PlayerScreenHost::class.java, "enterManually", "enterManually()V", 0, 14)
                        } else {
                            null
                        }
                        val onKernel = DetailActions(host, 2)
                        val actions = MoreSheetActions(onSpeed, detailCallback, openSource, openDanmakuSettings, openDownload, onCast, openSleep, sessionCallback, handOff, enterPip, onKernel)
                        val sheet = SheetController()
                        sheet.third = snapshot
                        sheet.second = actions
                        val dialog = BottomDialog(context, 2131952285)
                        sheet.first = dialog
                        val binding = SheetTellaToMoreBinding.inflate(LayoutInflater.from(context))
                        sheet.fourth = binding
                        sheet.fifth = ArrayList<TextView>()
                        dialog.setContentView(binding.root)
                        val window = dialog.window
                        if (window != null) {
                            // A dim amount of 0 leaves the player behind the sheet undimmed.
                            window.setDimAmount(0.0f)
                        }
                        dialog.behavior.skipCollapsed = true
                        dialog.behavior.setState(3)
                        dialog.setOnShowListener(ShowListener(sheet, 4))
                        dialog.setOnDismissListener { actions.onClosed() }
                        val rowContext = binding.root.context
                        val inflater = LayoutInflater.from(rowContext)
                        for (number in PlaybackSpeeds.speeds) {
                            val speed = number.toFloat()
                            val segment = inflater.inflate(2131558813, binding.sdmSpeedSegments, false) as TextView
                            // Zero width with weight 1 makes all quick-speed segments share the
                            // row width equally. The -1 height is MATCH_PARENT.
                            segment.layoutParams = LinearLayout.LayoutParams(0, -1, 1.0f)
                            segment.gravity = Gravity.CENTER
                            segment.setPadding(0, 0, 0, 0)
                            // getDimension already returns pixels, so the size is applied as PX to
                            // avoid scaling it a second time.
                            segment.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowContext.resources.getDimension(2131168284))
                            // Building from the float's string avoids the binary expansion of the
                            // float. For example, 1.5f becomes 1.5, not 1.5 followed by many
                            // digits.
                            val decimal = BigDecimal(speed.toString())
                            // Trailing zeros are stripped, so 2.0 prints as "2" and 0.50 as "0.5".
                            // Zero is mapped to a plain scale-0 zero so it always prints as "0".
                            val trimmed = if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()
                            segment.text = rowContext.getString(2131887926, trimmed.toPlainString())
                            segment.setOnClickListener(SpeedClickListener(sheet, speed, 1))
                            binding.sdmSpeedSegments.addView(segment)
                            (sheet.fifth as ArrayList<TextView>).add(segment)
                        }
                        // The selected speed is applied only after all segments are in entries, so
                        // the highlight can reach every segment.
                        sheet.highlightSpeed((sheet.third as PlayerState).rate)
                        val content = sheet.fourth as SheetTellaToMoreBinding
                        val options = sheet.third as PlayerState
                        val handlers = sheet.second as MoreSheetActions
                        sheet.bindMoreRow(content.sdmQuality, 2131231890, 2131887923, options.qualityText, handlers.onQuality, false)
                        sheet.bindMoreRow(content.sdmKernel, 2131231840, 2131887921, options.kernelText, handlers.onKernel, true)
                        sheet.bindMoreRow(content.sdmDanmakuSettings, 2131231889, 2131887919, null, handlers.onDanmakuSettings, true)
                        sheet.bindMoreRow(content.sdmDownload, 2131232435, 2131887920, null, handlers.onDownload, true)
                        sheet.bindMoreRow(content.sdmCast, 2131232434, 2131887917, null, handlers.onCast, false)
                        sheet.bindMoreRow(content.sdmSleep, 2131231692, 2131887924, options.sleepText, handlers.onSleep, true)
                        val pipRoot = content.sdmPip.root
                        val onPip = handlers.onPip
                        // The PiP row is bound only when an action exists. Otherwise it is removed
                        // from the layout.
                        pipRoot.visibility = if (onPip != null) View.VISIBLE else View.GONE
                        if (onPip != null) {
                            sheet.bindMoreRow(content.sdmPip, 2131232457, 2131887922, null, onPip, false)
                        }
                        val danmakuRow = content.sdmDanmaku
                        danmakuRow.sdmRowIcon.setImageResource(2131231888)
                        danmakuRow.sdmRowTitle.setText(2131887918)
                        danmakuRow.sdmRowChevron.visibility = View.GONE
                        danmakuRow.sdmRowSwitch.visibility = View.VISIBLE
                        // The initial switch state is set before the listener is attached, so it
                        // is not reported as a user toggle.
                        danmakuRow.sdmRowSwitch.setCheckedSilently(options.danmakuEnabled)
                        danmakuRow.sdmRowSwitch.setOnCheckedChangeListener(CheckedListener(sheet, 29)::invoke)
                        danmakuRow.root.setOnClickListener(RowClickListener(danmakuRow, 15))
                        val shownDialog = sheet.first as BottomDialog
                        // The dialog is prepared before show, and the session attaches only after
                        // show so it is tied to a displayed dialog. The sheet is stored last.
                        SheetSession.prepareDialog(shownDialog)
                        shownDialog.show()
                        session.attach(shownDialog)
                        host.moreSheet = sheet
                    }
                }
                return Unit
            }
            10 -> return (receiver as EpisodeViewModel).currentItem
            11 -> return (receiver as EpisodeViewModel).currentItem
            12 -> {
                val host = receiver as DanmakuHost
                val existing = host.sleepCustomSheet
                val bridge = host.dimensions
                // With a sheet already open, only the fit request is ended (as for the download
                // sheet) instead of building a second one.
                if (existing != null) {
                    CommentFitCoordinator.finishRequest(bridge, null)
                } else {
                    val session = bridge.transitionFor(host.panelFactory.invoke())
                    val controller = host.eventBus
                    val option = controller.state
                    val onApply = ValueCallback(1, controller, SleepTimerController::class.java, "apply",
                        "apply(Lcom/pelrarix/bwandroidvideo/ui/feature/videodetail/player/sleep/SleepTimerOption;)V", 0, 16)
                    val onClosed = SheetClosedCallback(host, session, 5)
                    val customSheet = SleepCustomSheet(host.activity, option, onApply, session, onClosed)
                    customSheet.dialogPresenter.show()
                    host.sleepCustomSheet = customSheet
                }
                return Unit
            }
            13 -> {
                (receiver as CommentFitHelper).handOff()
                return Unit
            }
            15 -> {
                val host = receiver as TellaToDetailController
                val episode = host.currentHolder()
                if (episode != null) {
                    SourceSheets.show(host.activity, episode)
                }
                return Unit
            }
            16 -> {
                val host = receiver as DanmakuHost
                val existing = host.danmakuSheet
                val bridge = host.dimensions
                // As with the other sheets, an open danmaku sheet is not built a second time.
                if (existing != null) {
                    CommentFitCoordinator.finishRequest(bridge, null)
                } else {
                    val session = bridge.transitionFor(host.panelFactory.invoke())
                    val settings = host.settings
                    val onApply = ValueCallback(1, host, DanmakuHost::class.java, "applyDanmaku",
                        "applyDanmaku(Lcom/pelrarix/bwandroidvideo/core/model/danmaku/DanmakuSettings;)V", 0, 13)
                    val onClosed = SheetClosedCallback(host, session, 2)
                    val context = host.activity
                    val sheet = SheetController()
                    sheet.third = onApply
                    val binding = SheetTellaToDanmakuSettingsBinding.inflate(LayoutInflater.from(context))
                    sheet.second = binding
                    val panel = BottomSheetHelper(context, binding.root, session, null, onClosed, 48)
                    sheet.first = panel
                    sheet.fourth = context.resources.getStringArray(2130903047)
                    sheet.fifth = context.resources.getStringArray(2130903045)
                    sheet.sixth = settings
                    PanelHeader(binding.sddHeader).bindHeader(2131887919, ActionCallback(0, panel, BottomSheetHelper::class.java, "dismiss", "dismiss()V", 0, 25)::invoke, 2131887882,
                        HeaderAction(sheet, 23))
                    binding.sddOpacity.sddRowTitle.setText(2131887880)
                    binding.sddOpacity.sddRowSlider.steps = 0
                    binding.sddSpeed.sddRowTitle.setText(2131887886)
                    binding.sddSpeed.sddRowSlider.steps = 5
                    binding.sddArea.sddRowTitle.setText(2131887869)
                    binding.sddArea.sddRowSlider.steps = 5
                    binding.sddFont.sddRowTitle.setText(2131887873)
                    binding.sddFont.sddRowSlider.steps = 5
                    // Opacity reports only while changing. Speed, area and font also report when
                    // the drag is committed.
                    binding.sddOpacity.sddRowSlider.onChanging = SliderListener(sheet, 0)
                    binding.sddSpeed.sddRowSlider.onChanging = SliderListener(sheet, 1)
                    binding.sddSpeed.sddRowSlider.onCommitted = SliderListener(sheet, 2)
                    binding.sddArea.sddRowSlider.onChanging = SliderListener(sheet, 3)
                    binding.sddArea.sddRowSlider.onCommitted = SliderListener(sheet, 4)
                    binding.sddFont.sddRowSlider.onChanging = SliderListener(sheet, 5)
                    binding.sddFont.sddRowSlider.onCommitted = SliderListener(sheet, 6)
                    // The current settings are rendered only after every slider has its listener.
                    sheet.bindSettings(sheet.sixth as DanmakuSettings)
                    (sheet.first as BottomSheetHelper).show()
                    host.danmakuSheet = sheet
                }
                return Unit
            }
            17 -> {
                val host = receiver as DanmakuHost
                val existing = host.sleepSheet
                val bridge = host.dimensions
                // An open sleep sheet is not built a second time.
                if (existing != null) {
                    CommentFitCoordinator.finishRequest(bridge, null)
                } else {
                    val session = bridge.transitionFor(host.panelFactory.invoke())
                    val controller = host.eventBus
                    val option = controller.state
                    val hasCustom = controller.sleepSeriesId != null
                    val onApply = ValueCallback(1, controller, SleepTimerController::class.java, "apply",
                        "apply(Lcom/pelrarix/bwandroidvideo/ui/feature/videodetail/player/sleep/SleepTimerOption;)V", 0, 15)
                    val sleepCallback = SleepCallback(host, 1)
                    val openCustom = ActionCallbackScreens(0, host, DanmakuHost::class.java, "openSleepCustom", "openSleepCustom()V", 0, 12)
                    val onClosed = SheetClosedCallback(host, session, 3)
                    val handOff = ActionCallbackScreens(0, bridge, CommentFitHelper::class.java, "handOff", "handOff()V", 0, 13)
                    val sleepSheet = SleepTimerSheet.create(host.activity, option, hasCustom, onApply, sleepCallback, openCustom, session, onClosed, handOff)
                    sleepSheet.sheet.show()
                    host.sleepSheet = sleepSheet
                }
                return Unit
            }
            18 -> {
                (receiver as CommentFitHelper).handOff()
                return Unit
            }
            19 -> return (receiver as TellaToDetailController).currentHolder()
            20 -> {
                val host = receiver as TellaToDetailController
                val shareState = host.posterShareController
                val pendingJob = shareState.pendingJob
                if (pendingJob != null) {
                    // cancel(false) does not interrupt a job that is already running. The
                    // reference is cleared either way.
                    pendingJob.cancel(false)
                }
                shareState.pendingJob = null
                val seriesPanel = host.seriesPanel
                if (seriesPanel != null) {
                    // Each open panel is dismissed in turn: the series panel, the more-sheet, the
                    // coordinator's sheets, and finally the comment sheet.
                    seriesPanel.dialog.dismiss()
                }
                val moreSheet = host.moreSheet
                if (moreSheet != null) {
                    (moreSheet.first as BottomDialog).dismiss()
                }
                host.playbackCoordinator.release()
                // The comment sheet is looked up by tag. The safe cast skips it when it is absent
                // or is not a DialogFragment.
                val commentSheet = host.fragment.childFragmentManager.findFragmentByTag("short_drama_comment_sheet") as? DialogFragment
                commentSheet?.dismissAllowingStateLoss()
                return Unit
            }
            21 -> return (receiver as TellaToDetailController).currentHolder()
            22 -> return (receiver as TellaToDetailController).currentHolder()
        }
        return Unit
    }
}
