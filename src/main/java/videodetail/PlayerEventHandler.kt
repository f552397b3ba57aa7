/*
 * Handles player callbacks and danmaku actions on the video detail screen. Each instance comes
 * from one of two constructors, and only the properties that constructor sets are non-null. The
 * first supplies the controllers and callbacks used by the PlaybackCallbacks overrides, which
 * return early when their controller is missing. The second supplies the activity, danmaku view,
 * repository and scope used by the danmaku actions. Likes and reports run as coroutines in that
 * scope, and dismissOverlays clears the overlay, the dialog and the pending danmaku together.
 */
package videodetail

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import app.danmaku.DanmakuState
import ui.report.ReasonRowView
import ui.report.ShowReportDialogCoroutine
import ui.report.ToggleLikeCoroutine
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.cast.CastSessionController
import app.player.PlaybackCallbacks
import app.player.PlayerController
import app.repository.DanmakuRepository
import app.danmaku.DanmakuController
import danmaku.DanmakuItemState
import danmaku.DanmakuInputController
import danmaku.loadStyles
import braderex.EpisodePickerDialog
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView
import dialog.panel.PanelDialog
import app.network.client.showToast

class PlayerEventHandler : PlaybackCallbacks {

    // Player panel callbacks
    var host: PlayerController? = null
        private set
    var panel: PlayerControls? = null
        private set
    var playlist: EpisodeListController? = null
        private set
    var danmaku: DanmakuController? = null
        private set
    var danmakuInput: DanmakuInputController? = null
        private set
    var cast: CastSessionController? = null
        private set
    var onDismissRequest: (() -> Unit)? = null
        private set
    var onPlayNextFailed: (() -> Unit)? = null
        private set
    var onStopRequested: (() -> Unit)? = null
    var onRetryRequested: (() -> Unit)? = null
    var onPlaybackEnded: (() -> Unit)? = null

    // Danmaku selection state
    var activity: Activity? = null
        private set
    var danmakuView: DanmakuView? = null
        private set
    var repository: DanmakuRepository? = null
        private set
    var scope: LifecycleCoroutineScope? = null
        private set
    var onSendRequest: (() -> Any?)? = null
        private set
    var onMenuRequest: (() -> Any?)? = null
        private set
    var onLikeRequest: (() -> Any?)? = null
        private set
    var onReportRequest: (() -> Any?)? = null
        private set
    var overlayView: View? = null
    var dialogRef: Dialog? = null
    /**
     * The danmaku picked by the last tap. clearPendingDanmaku unmarks it and redraws it.
     */
    var pendingDanmaku: BaseDanmaku? = null

    // A tap on a danmaku (VideoDetailHandler kind 4) opens its action panel as the overlay and
    // picks the danmaku as the pending one; logged-in is kept by the screen.
    var actionPanel: ReasonRowView?
        get() = overlayView as? ReasonRowView
        set(value) { overlayView = value }
    var selectedDanmaku: BaseDanmaku?
        get() = pendingDanmaku
        set(value) { pendingDanmaku = value }
    /**
     * Only ever written from outside; isLoggedIn reads it.
     */
    var loggedIn: Boolean = false

    fun isLoggedIn(): Boolean = loggedIn

    fun dismissActionPanel() = dismissOverlays()

    /** Danmakus can be picked only while the danmaku view is prepared and showing. */
    fun canInteract(): Boolean = danmakuView?.let { it.isPrepared && it.isShown } == true

    fun toggleLike(danmaku: BaseDanmaku, state: DanmakuState) {
        // Does nothing in an instance from the first constructor, where scope is null.
        scope?.launch { ToggleLikeCoroutine(this@PlayerEventHandler, danmaku, state)() }
    }

    fun report(text: String, state: DanmakuState) {
        scope?.launch { ShowReportDialogCoroutine(this@PlayerEventHandler, state, text)() }
    }

    /** Puts the danmaku's text on the clipboard and closes the panel. */
    fun copyText(text: String) {
        // Without an activity, this returns before the panel is closed.
        val context = activity ?: return
        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("danmaku", text))
        dismissOverlays()
    }

    constructor(
        host: PlayerController,
        panel: PlayerControls,
        playlist: EpisodeListController,
        danmaku: DanmakuController,
        danmakuInput: DanmakuInputController,
        cast: CastSessionController,
        onDismissRequest: () -> Unit,
        onPlayNextFailed: () -> Unit,
        onStopRequested: () -> Unit,
        onRetryRequested: () -> Unit,
        onPlaybackEnded: () -> Unit,
    ) {
        this.host = host
        this.panel = panel
        this.playlist = playlist
        this.danmaku = danmaku
        this.danmakuInput = danmakuInput
        this.cast = cast
        this.onDismissRequest = onDismissRequest
        this.onPlayNextFailed = onPlayNextFailed
        this.onStopRequested = onStopRequested
        this.onRetryRequested = onRetryRequested
        this.onPlaybackEnded = onPlaybackEnded
    }

    constructor(
        activity: Activity,
        danmakuView: DanmakuView,
        repository: DanmakuRepository,
        scope: LifecycleCoroutineScope,
        onSendRequest: () -> Any?,
        onMenuRequest: () -> Any?,
        onLikeRequest: () -> Any?,
        onReportRequest: () -> Any?,
    ) {
        this.activity = activity
        this.danmakuView = danmakuView
        this.repository = repository
        this.scope = scope
        this.onSendRequest = onSendRequest
        this.onMenuRequest = onMenuRequest
        this.onLikeRequest = onLikeRequest
        this.onReportRequest = onReportRequest
    }

    override fun onPlaybackError() {
        // If playNext returns false, the failure callback runs. A successful move to the next item
        // reports nothing.
        val playerController = host ?: return
        if (!playerController.controller.player.playNext()) {
            onPlayNextFailed?.invoke()
        }
    }

    override fun onRetry() {
        onRetryRequested?.invoke()
    }

    override fun onEnded() {
        onPlaybackEnded?.invoke()
    }

    override fun onSkipRequest() {
        val panel = panel ?: return
        // Both branches run their work as coroutines in the panel's scope.
        val scope = panel.scope
        // In fullscreen the settings panel opens; otherwise the More sheet, as the kernel picker
        // does.
        if (panel.host.controller.isFullscreen) {
            scope.launch {
                panel.applySleep()
            }
        } else {
            // A null height (no room below the player) opens nothing, so no coroutine is launched.
            val target = panel.seekTargetProvider()
            if (target != null) {
                scope.launch {
                    panel.skipTo(target)
                }
            }
        }
    }

    override fun onPlaybackStarted() {
        val panel = panel ?: return
        // The controls are hidden before the sheet opens. The sheet gets the video size and uses
        // dismissPanel as its close action.
        panel.host.controller.player.setControlsVisible(false)
        val player = panel.host.controller.player
        val sheet = PanelDialog(panel.activity, player.videoWidth, player.videoHeight) {
            panel.dismissPanel()
        }
        panel.overlay.showDialog(sheet)
    }

    override fun onLoadFailed() {
        onStopRequested?.invoke()
    }

    override fun onStopRequest() {
        onDismissRequest?.invoke()
    }

    override fun onSleepRequest() {
        val panel = panel ?: return
        // applySleep runs in the panel's scope, so it may suspend.
        panel.scope.launch {
            panel.applySleep()
        }
    }

    override fun onLoopRequest() {
        panel?.cycleLoopModeFromPanel()
    }

    override fun onRefresh() {
        val panel = panel ?: return
        panel.host.controller.player.setControlsVisible(false)
        panel.scope.launch {
            panel.refresh()
        }
    }

    override fun onKernelRequest() {
        panel?.showKernelPicker()
    }

    override fun onEpisodeListRequest() {
        val playlist = playlist ?: return
        val activity = playlist.activity
        // An empty episode list shows a toast with a string resource instead of the picker.
        if (playlist.episodes.isEmpty()) {
            showToast(activity, 2131886658)
        } else {
            playlist.host.controller.player.setControlsVisible(false)
            // The picker gets the episode names and the current index to mark. Selecting an entry
            // plays that index, and closing calls onEpisodeListClosed.
            val names = ArrayList<CharSequence>(playlist.episodes.map { it.name })
            val dialog = EpisodePickerDialog(
                activity,
                names,
                playlist.episodeIndex,
                { index -> playlist.host.controller.player.playAt(index) },
                { playlist.onEpisodeListClosed() },
            )
            playlist.overlay.showDialog(dialog)
        }
    }

    override fun onDanmakuToggle() {
        val input = danmakuInput ?: return
        input.scope.launch {
            loadStyles(input)
        }
    }

    override fun onDanmakuSettingsChanged() {
        val danmakuController = danmaku ?: return
        // Copies the current settings with only enabled flipped.
        val current = danmakuController.settings
        danmakuController.updateSettings(
            current.copy(enabled = !current.enabled),
        )
    }

    override fun onCastRequest() {
        cast?.disconnect()
    }

    /**
     * Removes the overlay view, dismisses the dialog, then unmarks the danmaku. Each step skips
     * nulls, so a second call finds nothing left to do.
     */
    fun dismissOverlays() {
        removeOverlayView()
        dialogRef?.dismiss()
        dialogRef = null
        clearPendingDanmaku()
    }

    fun removeOverlayView() {
        val view = overlayView
        // A view with no ViewGroup parent is just forgotten.
        val parent = view?.parent
        (parent as? ViewGroup)?.removeView(view)
        overlayView = null
    }

    fun clearPendingDanmaku() {
        val item = pendingDanmaku
        if (item != null) {
            pendingDanmaku = null
            // The item's DanmakuItemState tag, if it has one, is marked not visible.
            val tag = item.tag as? DanmakuItemState
            if (tag != null) {
                tag.visible = false
            }

            // Without a danmaku view, the item is only unmarked and not redrawn.
            val view = danmakuView ?: return

            if (view.isPrepared) {
                // The redraw is skipped until the view is prepared. runCatching drops any
                // exception the redraw throws.
                runCatching {
                    view.invalidateDanmaku(item, false)
                }
            }
        }
    }
}
