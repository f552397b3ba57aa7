/*
 * Drives a native software video decoder through a send/receive cycle. sendAndReceive sends one
 * access unit, then keeps receiving frames into direct ByteBuffers taken from a shared BufferPool
 * and passes each frame to onFrame. When native code asks for a larger buffer, the size it reports
 * is kept in pendingBufferSize, so later receives start with a buffer big enough. close destroys
 * the handle once, and any later call fails in nativeHandle.
 */
package player.decoder

import com.att.player.core.CoreException
import com.att.player.core.SoftVideoJni
import java.io.Closeable
import java.nio.ByteBuffer

/** 原生视频软解码器。 */
internal class NativeSoftVideoDecoder(
    track: TrackInfo,
    private val bufferPool: BufferPool,
) : Closeable {
    /**
     * Output slots filled by receive: timestamp, duration, width, height, byte size, rotation and
     * owner state. When the status is 3, slot 4 holds the buffer size that is needed.
     */
    private val outInfo = LongArray(7)
    private var handle = SoftVideoJni.create(
        params = track.videoDecoderConfig.primary,
        extradata = track.videoDecoderConfig.secondary,
    )
    /**
     * Stays 0 until native code first asks for a size; after that, a buffer is acquired before
     * every receive, and the value carries over between calls.
     */
    private var pendingBufferSize = 0

    override fun close() {
        if (handle != 0L) {
            SoftVideoJni.destroy(handle)
            handle = 0L
        }
    }

    fun sendAndReceive(
        accessUnit: ByteArray?,
        sampleSize: Long,
        presentationTimeUs: Long,
        durationUs: Long,
        keyFrame: Boolean,
        onFrame: (DecodedVideoFrame) -> Unit,
    ) {
        val h = nativeHandle()
        // This outer loop sends the same packet again for as long as send returns 1.
        while (true) {
            val sendResult = SoftVideoJni.send(h, accessUnit, sampleSize, presentationTimeUs, durationUs, keyFrame)
            while (true) {
                val size = pendingBufferSize
                var buf: ByteBuffer? = null
                if (size > 0) {
                    synchronized(bufferPool) {
                        // Takes the first pooled buffer that is large enough, under the pool's
                        // lock; for example, a need of 3,110,400 bytes takes the first buffer with
                        // at least that capacity, and its limit is set to exactly that size.
                        val idx = bufferPool.buffers.indexOfFirst { it.capacity() >= size }
                        buf = if (idx >= 0) bufferPool.buffers.removeAt(idx).apply {
                            clear()
                            limit(size)
                        } else {
                            // If no pooled buffer fits, every pooled buffer is too small, so the
                            // pool is emptied and a new direct buffer is allocated.
                            bufferPool.buffers.clear()
                            ByteBuffer.allocateDirect(size)
                        }
                    }
                }
                val receiveResult = try {
                    SoftVideoJni.receive(h, buf, outInfo)
                } catch (e: CoreException) {
                    // The buffer goes back to the pool before the exception is rethrown, so it is
                    // not lost.
                    buf?.let(bufferPool::recycle)
                    throw e
                }
                if (receiveResult == 0) {
                    // The filled buffer passes to onFrame together with the frame and is not
                    // recycled here.
                    val filled = buf ?: error("native 在没有缓冲时交出了帧")
                    filled.limit(outInfo[4].toInt())
                    onFrame(
                        DecodedVideoFrame(
                            data = filled,
                            width = outInfo[2].toInt(),
                            height = outInfo[3].toInt(),
                            presentationTimeUs = outInfo[0],
                            durationUs = outInfo[1],
                            rotationDegrees = outInfo[5].toInt(),
                            ownerState = outInfo[6].toInt(),
                        ),
                    )
                    // Keeps receiving, because more frames may already be decoded.
                    continue
                }
                when (receiveResult) {
                    // Statuses 1 and 2 end the receive loop: the call returns, unless send
                    // reported 1, in which case the outer loop sends the packet again.
                    1, 2 -> {
                        buf?.let(bufferPool::recycle)
                        // send 返回 1 时再次送入同一数据包。
                        if (sendResult != 1) return
                        break
                    }
                    3 -> {
                        // 缓冲不够：按 native 给出的大小重新取缓冲后再收帧。
                        buf?.let(bufferPool::recycle)
                        // The inner loop then retries receive, this time with a buffer of the size
                        // native code reported.
                        pendingBufferSize = outInfo[4].toInt()
                    }
                    else -> error("未知的软解收帧状态 $receiveResult")
                }
            }
        }
    }

    fun nativeHandle(): Long =
        handle.takeIf { it != 0L } ?: error("NativeSoftVideoDecoder 已关闭")
}
