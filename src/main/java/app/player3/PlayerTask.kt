/*
 * Session callbacks chosen by kind, each a small step on PlaybackSession: request a render, finish
 * release, refresh the pipeline for kinds 2 and 4, retry the surface attach, emit the end event,
 * clear the frame callback, or set the detector, audio or video ready flags. Kinds 2 and 3 come
 * from PlayerRunnable, kind 1 from release on the main thread, and kind 7 from PlayerPoster.
 */
package app.player3

import app.core.DispatchHolder
import app.gl.GlRenderer
import app.tellato.detail2.PanelBridge

class PlayerTask(
    private val player: PlaybackSession,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val holder = player.renderHolder
                if (holder != null) {
                    // The nullable cast lets a missing secondary skip the render request.
                    val bridge = holder.secondary as PanelBridge?
                    if (bridge != null) {
                        ((bridge.target as DispatchHolder).value as GlRenderer).requestRender()
                    }
                }
            }
            1 -> {
                // Setting released first makes the tasks that check it, such as kinds 3 and 5 and
                // the message tasks, do nothing afterwards.
                player.released = true
                player.diagnostics.stop()
                val future = player.scheduledFuture
                if (future != null) {
                    // With cancel(false), a scheduled task that is already running finishes.
                    future.cancel(false)
                }
                player.scheduledFuture = null
                player.clockSource.deactivate()
                val position = player.pendingPosition
                if (position != null) {
                    // The pending seek position is truncated to Int and reported with false, then
                    // cleared along with the pending state.
                    player.emitEvent(SeekCompleteEvent(position.toInt(), false))
                }
                player.pendingPosition = null
                player.pendingState = null
            }
            2 -> player.refreshPipeline()
            3 -> {
                // Retries attaching the current surface if the renderer still has none.
                if (!player.released && !player.stopped) {
                    // The surface is read and attached under surfaceLock after checking
                    // surfaceReleased, so a surface released in the meantime is not attached.
                    synchronized(player.surfaceLock) {
                        if (!player.surfaceReleased) {
                            val surface = player.surface
                            if (surface != null) {
                                val holder = player.renderHolder
                                if (holder != null) {
                                    val bridge = holder.secondary as PanelBridge
                                    if (!((bridge.target as DispatchHolder).value as GlRenderer).surfaceAttached) {
                                        ProbeLog.log(4, "pipeline_surface_attach_retry")
                                        bridge.setSurface(surface)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> player.refreshPipeline()
            5 -> {
                if (!player.released) {
                    // The end event is emitted only while the session is not released.
                    player.emitEvent(EndEvent)
                }
            }
            6 -> player.frameCallbackHolder.callback = null
            7 -> player.detectorFinished = true
            // Kind 8 marks audio ready; every kind not matched above, not only 9, marks video
            // ready.
            8 -> player.audioReady = true
            else -> player.videoReady = true
        }
    }
}
