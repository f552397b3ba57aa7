/*
 * Latches each new decoder frame into the external texture, then matches its timestamp against the
 * renderer's pending frame and its queue of late entries to choose the format to draw, and
 * schedules a render. It shares pendingFrame and taskQueue with PlayerTask, whose timeout case
 * moves a pending frame into that queue.
 */
package app.gl

import android.graphics.SurfaceTexture
import app.player3.ProbeLog

class FrameListener(
    private val owner: GlRenderer,
) : SurfaceTexture.OnFrameAvailableListener {

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        val _this = this.owner
        if (_this.released || _this.stopped) {
            return
        }
        val surface = _this.surfaceTexture ?: return
        // On failure the error goes to handleError and no render is scheduled.
        try {
            this.owner.makeCurrent()
            surface.updateTexImage()
        } catch (exception: GlException) {
            this.owner.handleError(exception)
            return
        } catch (exception: IllegalStateException) {
            this.owner.handleError(GlException("updateTexImage 失败: ${exception.message}", null))
            return
        }
        surface.getTransformMatrix(this.owner.texMatrix)
        this.owner.lastPresentNanos += 1
        // Nanoseconds to microseconds, the unit endTime uses: 33366666 becomes 33366.
        val presentationTimeUs = surface.timestamp / 1000
        val pendingUpload = this.owner.pendingFrame
        // Position of the queued entry presented at this timestamp, or -1
        val indexOfFirst = this.owner.taskQueue.indexOfFirst { it.endTime == presentationTimeUs }
        // True when the pending frame has this timestamp, or when no queued entry claims it.
        val matchesUpcoming =
            pendingUpload != null && (pendingUpload.endTime == presentationTimeUs || indexOfFirst < 0)
        if (pendingUpload != null && matchesUpcoming) {
            this.owner.pendingFrame = null
            this.owner.handler?.removeCallbacks(this.owner.presentTask)
            this.owner.taskQueue.clear()
            this.owner.submitFrame(pendingUpload, true, BasicPreference.OES)
        } else {
            val matched = if (indexOfFirst >= 0) this.owner.taskQueue[indexOfFirst] else null
            // Drops entries up to and including the match: endTimes [10, 20, 30] with pts 20 leave
            // [30]; no match removes none.
            repeat(indexOfFirst + 1) {
                this.owner.taskQueue.removeFirst()
            }
            if (matched != null && this.owner.frameQueue.isCurrent(matched.level)) {
                this.owner.frameFormat = BasicPreference.OES
            } else if (matched == null && pendingUpload == null) {
                this.owner.frameFormat = this.owner.frameFormat
            } else {
                this.owner.frameFormat = if (this.owner.frameFormat == BasicPreference.OES) {
                    BasicPreference.NONE
                } else {
                    this.owner.frameFormat
                }
            }
            if (ProbeLog.debugEnabled) {
                ProbeLog.debug(
                    "render_late_frame",
                    Pair("pts", presentationTimeUs),
                    Pair("arrived", this.owner.lastPresentNanos),
                    Pair("awaiting", pendingUpload?.startTime),
                )
            }
        }
        this.owner.scheduleRender()
    }
}
