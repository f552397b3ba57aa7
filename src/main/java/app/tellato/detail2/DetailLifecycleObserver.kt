/*
 * Works entirely through the fields of one TellaToDetailController, so the engine, history
 * tracker, panels and controllers it reaches are shared with the rest of the detail screen. onStop
 * flushes watch history. onDestroy tears those fields down in a fixed sequence, nulling callbacks
 * and references so that nothing left on the controller points back into the finished screen. The
 * isPendingImplOwned flag on the controller marks that teardown has run.
 */
package app.tellato.detail2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cast.CastSessionController
import android.app.Dialog as ExtraOptionsDialog
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.pip.TellaToPipActivity
import player.sleeptimer.IdleState

/**
 * Forwards resume, pause and stop to the detail screen's player and releases the detail
 * resources once the lifecycle owner is destroyed.
 */
class DetailLifecycleObserver(
    val controller: TellaToDetailController,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        controller.pipController.engine.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.pipController.engine.pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        controller.historyTracker.flush()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Resources are released only on the first call.
        if (controller.isPendingImplOwned) return
        // The flag is set before any release step, so a second onDestroy call returns at the guard
        // above and skips the whole teardown.
        controller.isPendingImplOwned = true
        controller.lifecycle.removeObserver(controller.lifecycleObserver)
        val holderManager = controller.holderManager
        // Nulling these callbacks keeps the holder manager from calling back into a screen that is
        // being destroyed.
        holderManager.onEpisodeClick = null
        holderManager.onFollowClick = null
        holderManager.scrollRunnable = null
        holderManager.onEpisodeChanged = null
        controller.posterShareController.sharePanel.release()
        (controller.activity as? TellaToPipActivity)?.let { pipActivity ->
            controller.miniPlayerController.let { player ->
                if (pipActivity.pipController === player) pipActivity.pipController = null
            }
        }
        val detailActivity = controller.activity as? TellaToDetailActivity
        detailActivity?.finishCallback = null
        controller.miniPlayerController.playerController.onPipModeChanged(false)
        // History is flushed again here because destruction can happen without a prior onStop
        // flush having covered the latest position.
        controller.historyTracker.flush()
        controller.seriesPanel?.dialog?.dismiss()
        controller.extraHelper?.let { (it.dialog as ExtraOptionsDialog).dismiss() }
        controller.playbackCoordinator.release()
        val pipController = controller.pipController
        pipController.reset()
        pipController.stateHolder.callback = null
        // Android throws if listeners are removed from a ViewTreeObserver that is no longer alive,
        // so a dead observer is skipped.
        val viewTreeObserver = pipController.anchorView.viewTreeObserver.takeIf { it.isAlive }
        viewTreeObserver?.removeOnPreDrawListener(pipController.preDrawListener)
        pipController.engine.release()
        val overlay = holderManager.overlay
        // Removing the pending hide runnable and cancelling the animation before detaching stops
        // either one from later touching a removed view.
        overlay.overlayView?.let { view ->
            view.removeCallbacks(overlay.hideRunnable)
            view.animate().cancel()
            overlay.container.removeView(view)
        }
        overlay.overlayView = null
        holderManager.pendingItems.clear()
        holderManager.currentItem = null
        // The speed panel is closed with the page.
        holderManager.hideSpeedPanel()
        val loadController = controller.loadController
        // Cancels any running job and returns the load controller to IdleState with no dialog or
        // series id, as if nothing had ever been scheduled.
        loadController.job?.cancel(null)
        loadController.job = null
        loadController.dialog?.dismiss()
        loadController.dialog = null
        loadController.state = IdleState
        loadController.sleepSeriesId = null
        val playbackController = controller.playbackController
        (playbackController.style as CastSessionController?)?.let { session ->
            session.disconnect()
            session.release()
        }
        playbackController.style = null
        playbackController.callback = null
        // Unregistering before the adapter reference is nulled keeps the data observer from
        // outliving the page.
        controller.registeredAdapter?.unregisterAdapterDataObserver(controller.adapterObserver)
        controller.registeredAdapter = null
        controller.seriesRecommendPresenter.detach()
    }
}
