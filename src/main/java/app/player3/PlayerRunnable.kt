/*
 * Session runnable chosen by kind: kinds 0 and 1 queue PlayerTask kinds 2 and 3 through
 * runSerially, and any other kind releases the whole pipeline. Release follows a fixed order.
 * Worker threads are stopped, and waiters on the decoder and frame reader are woken. The renderer
 * queue is reset and the threads are joined. The audio output is dropped and session cleanup is
 * posted to the main thread. The decoder and media source are closed, the renderer is released,
 * and finally the scheduler and worker are shut down.
 */
package app.player3

import android.os.Handler
import app.core.DispatchHolder
import app.gl.GlRenderer
import app.gl.PlayerTask as GlPlayerTask
import app.tellato.detail2.PanelBridge
import com.att.player.ATTDecoderPath
import decoder.BlockEntry as CodecPoolEntry

class PlayerRunnable(
    private val player: PlaybackSession,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> player.runSerially(PlayerTask(player, 2))
            1 -> player.runSerially(PlayerTask(player, 3))
            else -> {
                // Tears the whole pipeline down.
                val group = player.workerGroup
                // The field is cleared before stopping, and the group is kept locally for the
                // later join.
                player.workerGroup = null
                if (group != null) {
                    group.stop()
                }
                val decoder = player.components.decoder
                if (decoder != null) {
                    // The stopped flag is set before notifyAll under outputLock, so a thread
                    // waiting there wakes and sees it.
                    decoder.stopped.set(true)
                    synchronized(decoder.outputLock) {
                        (decoder.outputLock as java.lang.Object).notifyAll()
                    }
                }
                val reader = player.frameReader
                if (reader != null) {
                    synchronized(reader.lock) {
                        // The closed check under reader.lock makes a second release skip this
                        // block; notifyAll wakes any thread waiting on the lock.
                        if (!reader.closed) {
                            reader.closed = true
                            val readerHolder = reader.holder
                            if (readerHolder != null) {
                                readerHolder.target.release()
                            }
                            reader.holder = null
                            reader.listener = null
                            (reader.lock as java.lang.Object).notifyAll()
                        }
                    }
                }
                val holder = player.renderHolder
                if (holder != null) {
                    val bridge = holder.secondary as PanelBridge
                    // Each release takes the next generation value from the session counter and
                    // resets the renderer's frame queue with it. GlPlayerTask kind 3 is posted
                    // only when a GL handler exists, and a render is requested either way.
                    val generation = player.generation.incrementAndGet()
                    val renderer = (bridge.target as DispatchHolder).value as GlRenderer
                    renderer.frameQueue.reset(generation)
                    val handler = renderer.handler
                    if (handler != null) {
                        handler.post(GlPlayerTask(renderer, 3))
                    }
                    renderer.requestRender()
                }
                // Threads are joined only after the decoder and reader waiters are woken. The join
                // has no timeout, so a thread that never ends blocks the release here.
                if (group != null) {
                    val threads = group.threads
                    for (thread in threads) {
                        thread.join()
                    }
                    threads.clear()
                }
                player.components.output = null
                val output = player.audioOutput()
                if (output != null) {
                    output.stop()
                    output.release()
                }
                // PlayerTask kind 1 on the main thread marks the session released, cancels the
                // scheduled future, deactivates the clock and emits any pending seek completion.
                player.runOnMain(PlayerTask(player, 1))
                val closingDecoder = player.components.decoder
                if (closingDecoder != null) {
                    val codecName = closingDecoder.codecName
                    // Only MediaCodec decoders configured with codec-specific data are charged failures (see VideoDecoder).
                    if (closingDecoder.decoderPath == ATTDecoderPath.MEDIA_CODEC && closingDecoder.hasCodecSpecificData && codecName != null) {
                        val pool = closingDecoder.failureMemory
                        val mimeType = closingDecoder.track.codec.mime
                        synchronized(pool) {
                            // A codec that played to the end has its failures forgotten unless it is already blocked.
                            val entry = pool.entries.get(codecName + "|" + mimeType) as CodecPoolEntry?
                            if (entry != null && entry.blockedAt == null) {
                                pool.entries.remove(codecName + "|" + mimeType)
                            }
                        }
                    }
                    // The codec is stopped before the software decoder is closed and the codec released.
                    closingDecoder.stopCodec()
                    val source = closingDecoder.softwareDecoder
                    if (source != null) {
                        source.close()
                    }
                    // The software decoder reference is cleared even when it was already null.
                    closingDecoder.softwareDecoder = null
                    closingDecoder.releaseCodec()
                }
                player.components.decoder = null
                val mediaSource = player.components.mediaSource
                if (mediaSource != null) {
                    mediaSource.close()
                }
                player.components.mediaSource = null
                val releaseHolder = player.renderHolder
                if (releaseHolder != null) {
                    val renderer = ((releaseHolder.secondary as PanelBridge).target as DispatchHolder).value as GlRenderer
                    // The released flag is checked and set under renderer.lock, so only the first
                    // caller cancels the queue and posts GlPlayerTask kind 4; return@run skips the
                    // rest of the block.
                    run {
                        val handler = synchronized(renderer.lock) {
                            if (renderer.released) {
                                return@run
                            }
                            renderer.released = true
                            renderer.pendingFrame = null
                            renderer.handler
                        }
                        renderer.frameQueue.cancel()
                        // The task goes to the existing handler, or else to a new Handler on the
                        // GL thread's looper if that thread is alive; if neither holds, nothing is
                        // posted.
                        if (handler != null || renderer.glThread.isAlive) {
                            (handler ?: Handler(renderer.glThread.looper)).post(GlPlayerTask(renderer, 4))
                        }
                    }
                }
                // The scheduler shuts down only after all teardown above; the worker executor is
                // shut down last, after onReleased and the log entry.
                player.scheduler.shutdown()
                player.onReleased()
                ProbeLog.log(4, "pipeline_released")
                player.worker.shutdown()
            }
        }
    }
}
