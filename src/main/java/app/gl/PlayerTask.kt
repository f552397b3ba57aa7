/*
 * Runs one renderer job chosen by an integer type: render, latch timeout, reset, release of a
 * stale held frame, shutdown, or a buffer-space update for any other value.
 */
package app.gl

import app.player3.ProbeLog

class PlayerTask(
    val owner: GlRenderer,
    val type: Int,
) : Runnable {
    override fun run() {
        val renderer = this.owner
        when (this.type) {
            0 -> renderer.scheduleRender()

            // Latch timeout: the pending frame becomes a late entry for FrameListener to match,
            // the queue keeps at most 8 by dropping the oldest, and a drop is counted and
            // reported.
            1 -> {
                this.owner.pendingFrame?.let {
                    this.owner.pendingFrame = null
                    this.owner.taskQueue.addLast(it)
                    if (this.owner.taskQueue.size > 8) {
                        this.owner.taskQueue.removeFirst()
                    }
                    this.owner.baseDropCount += 1
                    ProbeLog.log(5, "render_latch_timeout", Pair("pts", it.endTime), Pair("seq", it.startTime))
                    this.owner.reportDroppedFrames()
                    this.owner.scheduleRender()
                }
            }

            2 -> {
                // The finally keeps pendingCallbacks balanced even if renderFrame throws;
                // scheduleRender then runs only on success.
                try {
                    this.owner.firstFrameRendered = false
                    this.owner.firstFrameReady = false
                    this.owner.heldFrame?.let {
                        // A held frame that is still current is kept; otherwise it is processed
                        // with false and cleared.
                        if (!renderer.frameQueue.isCurrent(it.rotation)) {
                            this.owner.heldFrame?.process(false)
                            this.owner.heldFrame = null
                        }
                    }
                    this.owner.frameFormat = BasicPreference.NONE
                    this.owner.videoWidth = 0
                    this.owner.videoHeight = 0
                    this.owner.renderFrame(0L)
                } finally {
                    this.owner.pendingCallbacks.decrementAndGet()
                }
                this.owner.scheduleRender()
            }

            3 -> {
                this.owner.heldFrame?.let {
                    if (!renderer.frameQueue.isCurrent(it.rotation)) {
                        this.owner.heldFrame?.process(false)
                        this.owner.heldFrame = null
                    }
                }
            }

            4 -> {
                // The renderer is released first, while this thread is still running.
                this.owner.release()
                this.owner.glThread.quitSafely()
            }

            else -> this.owner.host.player.updateBufferSpace()
        }
    }
}
