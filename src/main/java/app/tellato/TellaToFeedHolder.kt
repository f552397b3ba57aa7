/*
 * Drives a feed card's player while it is fullscreen. A FullscreenController calls closePopups
 * before an orientation change and handleExited when fullscreen ends, and the companion functions
 * open panels and dialogs for the card. handleExited undoes the session: it detaches player
 * callbacks, releases the cast session and sleep timer, restores the window flags saved in the
 * fields, and reports through resultCallback whether the card was paused. setPlaylist and
 * observePlayback keep the fullscreen player's episode list in step with the card, and isAttached
 * marks a live session.
 */
package app.tellato

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.cast.CastSessionController
import app.script.FetchScriptAction
import app.dispatch.DispatchLambda
import app.datastore.AppUtils
import app.player.PlayerController
import app.player.PlayerEpisode
import app.player.PlayerState
import app.player.kernel.KernelRouter
import app.player.kernel.KernelSelectDialog
import app.player.kernel.SpeedRange
import app.player4.DanmakuOverlayController
import app.player4.PlayerSourceHolder
import app.player4.ViewStateAction
import app.network.client.showToast
import app.tellato.detail2.PanelPresentation
import app.tellato.detail2.PlanType
import app.tellato.detail2.TellaToDetailPanel
import app.tellato.detail2.TellaToPlans
import app.util.keyed.VideoCacheUtils
import com.pelrarix.bwandroidvideo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import player.sleeptimer.SleepTimerController
import ui.slider.DanmakuSettingsDialog
import videodetail.DialogHolder
import videodetail.FullscreenController

class TellaToFeedHolder(
    val activity: FragmentActivity,
    val holder: TellaToFeedViewHolder,
    val dependencies: FetchScriptAction,
    val resultCallback: (Boolean) -> Unit
) {
    val detailPlayer = holder.player
    /**
     * Window state that handleExited restores: system UI flags, light status and navigation bars,
     * and the cutout mode, which is applied only on API 28 and up.
     */
    var systemUiVisibility = 0
    var lightStatusBars = false
    var lightNavigationBars = false
    var cutoutMode = 0
    /**
     * True while a fullscreen session is live. handleExited clears it, and observePlayback ends on
     * the first state it sees once this is false.
     */
    var isAttached = false
    var playerSession: CastSessionController? = null
    val popupManager = FullscreenController(
        activity, detailPlayer, {},
        onBeforeOrientationChange = ActionFunction0(
            0,
            this,
            TellaToFeedHolder::class.java,
            "closePopups",
            "closePopups()V",
            0,
            0
        ),
        onExitFullscreenDone = ActionFunction0(
            0,
            this,
            TellaToFeedHolder::class.java,
            "handleExited",
            "handleExited()V",
            0,
            1
        )
    )
    val playerController =
        PlayerController(popupManager, dependencies.kernelRouter as KernelRouter)
    val commandDispatcher = DialogHolder(playerController)
    val primaryListener = PlayerListener(this)
    val secondaryListener = PlayerListener(this)
    /**
     * Built on the first access of value. handleExited reads it for the pending activation and the
     * player view.
     */
    val panelState = VideoCacheUtils.createUnsafeLazy {
        PlayerTaskAction(this, 0).invoke() as VideoDetailController
    }
    var overlayController: SleepTimerController? = null

    /**
     * When a cast session is present, it is ended and orientation listening stops before the
     * orientation changes.
     */
    fun closePopups() {
        commandDispatcher.dismissDialog()
        val session = playerSession
        if (session != null) {
            session.handleSessionEnded()
            popupManager.setOrientationListening(false)
        }
    }

    fun handleExited() {
        // Returns at once when no session is live, so a second exit callback does nothing.
        if (!isAttached) {
            return
        }
        isAttached = false
        val currentState = panelState.value
        val activation = currentState.app
        // The stored activation runs once and is then cleared, so a later exit cannot run it
        // again.
        activation?.invoke()
        currentState.app = null
        val player = currentState.player
        // Resets the player view to scale 1 with both offsets at 0.
        player.setRenderTransform(1f, 0f, 0f)
        val debugButton = player.findViewById<View?>(R.id.bw_debug_double_tap)
        debugButton?.setOnClickListener(null)
        debugButton?.visibility = View.GONE
        val currentHolder = holder
        val controller = currentHolder.playerController
        // Read before any teardown. This value, not the later one, is passed to resultCallback.
        val playerPaused = controller.isPaused()
        commandDispatcher.dismissDialog()
        val session = playerSession
        session?.release()
        playerSession = null
        val currentOverlay = overlayController
        // Only when a sleep timer was open: its dialog is dismissed and the player gets a
        // completion interceptor.
        currentOverlay?.let {
            it.dismissDialog()
            controller.player.setOnPlaybackCompletionInterceptor(ViewStateAction(controller, 3))
        }
        this.overlayController = null
        val videoPlayer = detailPlayer
        videoPlayer.setControlChromeEnabled(false)
        videoPlayer.setCallbacks(null)
        videoPlayer.setEpisodePlaybackDelegate(null)
        val backButton = videoPlayer.backButton
        backButton?.setOnClickListener(null)
        val fullscreenButton = videoPlayer.fullscreenButton
        fullscreenButton?.setOnClickListener(null)
        popupManager.setOrientationListening(false)
        currentHolder.suppressAutoplay = false
        currentHolder.eventLogger = null
        // Read again after teardown to decide whether to show the pause indicator.
        val paused = controller.isPaused()
        val binding = currentHolder.binding
        if (paused) {
            val pauseOverlay = binding.pauseIndicator
            // The running animation is cancelled first, so it cannot overwrite the full alpha and
            // scale that are set next.
            pauseOverlay.animate().cancel()
            pauseOverlay.alpha = 1.0f
            pauseOverlay.scaleX = 1.0f
            pauseOverlay.scaleY = 1.0f
            pauseOverlay.visibility = View.VISIBLE
        }
        currentHolder.detailUiController?.setHighlighted(false)
        controller.fitScreen = false
        // The display mode is updated only when this player currently owns playback.
        if (controller.player.isPlaybackOwner) {
            controller.updateDisplayMode(true)
        }
        currentHolder.setIsRecyclable(true)
        val playerView = binding.player
        playerView.addOnLayoutChangeListener(LayoutChangeDispatcher2(currentHolder, 0))
        val window = activity.window
        val decorView = window.decorView
        // Restores the flags saved in the fields. Insets are requested again at the end so the
        // restored window flags are applied.
        decorView.systemUiVisibility = systemUiVisibility
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val mode = WindowInsetsControllerCompat(window, decorView)
        mode.isAppearanceLightStatusBars = lightStatusBars
        mode.isAppearanceLightNavigationBars = lightNavigationBars
        // The display cutout layout attribute exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            val attributes = window.getAttributes()
            WindowLayoutHelper.setCutoutMode(attributes, cutoutMode)
            window.setAttributes(attributes)
        }
        ViewCompat.requestApplyInsets(decorView)
        resultCallback.invoke(playerPaused)
    }

    /**
     * Builds the episode list from the card and hands it to both the controller and the fullscreen
     * player. With no episodes, the list has one entry from the current item, with an empty URL
     * when there is no item or it resolves none. The index is clamped: i = 5 with 3 episodes plays
     * index 2, and the one-entry fallback always plays index 0. The next-episode button shows only
     * when there is more than one real episode.
     */
    fun setPlaylist(i: Int) {
        val item = holder
        val episodeList = item.getEpisodes()
        val playerEpisodes = if (episodeList.isEmpty()) {
            val currentItem = item.currentItem
            val resolve = currentItem?.let(item::resolvePlayUrl).orEmpty()
            listOf(
                PlayerEpisode(
                    resolve,
                    item.buildEpisodeTitle(0)
                )
            )
        } else {
            episodeList.mapIndexed { index, navItem ->
                PlayerEpisode(navItem.playUrl, item.buildEpisodeTitle(index))
            }
        }
        playerController.updatePlaylist(playerEpisodes)
        detailPlayer.setPlaylist(
            playerEpisodes, i.coerceIn(0, playerEpisodes.size - 1)
        )
        detailPlayer.setNextEpisodeButtonVisible(episodeList.size > 1)
    }

    fun showMessage(i: Int) {
        showToast(activity, i)
    }

    /**
     * Follows the card while it is fullscreen: each episode the card starts (its player preparing
     * a new source) becomes the current one in the fullscreen player's list. Ends at the first
     * player state after the card has left fullscreen, or when the calling scope is cancelled.
     */
    suspend fun observePlayback() {
        // Completed by the first state seen after detaching. Later calls to complete have no
        // effect.
        val left = CompletableDeferred<Unit>()
        val listener: (PlayerState) -> Unit = { state ->
            if (!isAttached) left.complete(Unit)
            else if (state == PlayerState.Preparing) setPlaylist(holder.currentEpisodeIndex)
        }
        detailPlayer.addPlaybackStateListener(listener)
        try {
            left.await()
        } finally {
            detailPlayer.removePlaybackStateListener(listener)
        }
    }

    companion object {
        /**
         * Runs function with the card's detail panel and adapter position only when the panel
         * exists, its plan allows fullscreen panels, and the position is not
         * RecyclerView.NO_POSITION (-1). Returns whether it ran. A card with no panel gets the
         * FEED plan and always returns false.
         */
        fun invokeForCurrentItem(
            owner: TellaToFeedHolder,
            function: Function2<TellaToDetailPanel, Int, Unit>
        ): Boolean {
            val feedCard = owner.holder
            val detailPanel = feedCard.playerConfig
            val plan =
                TellaToPlans.forMode(if (detailPanel != null) PlanType.DETAIL else PlanType.FEED)
            val presentation =
                if (plan.fullscreenPanels) PanelPresentation.PANEL else PanelPresentation.TOAST
            var handled = false
            if (presentation == PanelPresentation.PANEL && detailPanel != null) {
                val position = feedCard.bindingAdapterPosition
                if (position != -1) {
                    function.invoke(detailPanel, position)
                    handled = true
                }
            }
            return handled
        }

        fun showDanmakuSettings(owner: TellaToFeedHolder) {
            val feedCard = owner.holder
            // The dialog starts from the binder's current settings and sends each change to
            // DanmakuOverlayController.update on that same binder.
            val danmakuSettings = feedCard.settingsBinder.settings
            val danmakuDialog = DanmakuSettingsDialog(
                owner.activity,
                danmakuSettings,
                onSettingsChanged = ReferenceDispatcher(
                    1,
                    feedCard.settingsBinder,
                    DanmakuOverlayController::class.java,
                    "update",
                    "update(Lcom/pelrarix/bwandroidvideo/core/model/danmaku/DanmakuSettings;)V",
                    0,
                    1
                )
            )
            owner.commandDispatcher.showDialog(danmakuDialog)
        }

        fun showQualityPicker(owner: TellaToFeedHolder) {
            // The selection callback gets this holder, which is filled with the dialog once it is
            // built.
            val holder = Ref.ObjectRef<KernelSelectDialog?>()
            val sourceHolder = owner.dependencies.sourceHolder as PlayerSourceHolder
            // A pending source takes precedence, so the picker preselects a choice not yet applied
            // over the one playing.
            val selectedMode =
                sourceHolder.pendingSource ?: sourceHolder.currentSource
            val panel = KernelSelectDialog(
                owner.activity,
                selectedMode,
                onKernelSelected = DispatchLambda(owner, holder, 1) as (SpeedRange) -> Unit
            )
            holder.element = panel
            owner.commandDispatcher.showDialog(panel)
        }
    }
}
