/*
 * Stores one probe outcome in a shared AtomicReference and releases a waiting CountDownLatch;
 * DelegatingPlayer.prepare creates one per mode, both sharing the same reference and latch.
 */
package app.player3

import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import media.hls.ErrorResult2
import media.hls.PlayerResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class OutcomeCallback(val outcome: AtomicReference<Any?>, val done: CountDownLatch, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { when (mode) {
        0 -> {
            // Mode 0 expects a Throwable and reports it as a DECODE error at the PROBE stage,
            // keeping it as the cause; any other mode expects a PlayerResult.
            val error = ErrorResult2(ATTPlayerError(ATTErrorCode.DECODE, "源类型探测内部错误: ${(p1 as Throwable).javaClass.simpleName}: ${p1.message ?: "-"}", ATTStage.PROBE, cause = p1))
            // 只保留第一个结果
            while (!outcome.compareAndSet(null, error) && outcome.get() == null) {}
            done.countDown()
        }
        else -> {
            val result = p1 as PlayerResult
            // 只保留第一个结果
            while (!outcome.compareAndSet(null, result) && outcome.get() == null) {}
            done.countDown()
        }
    } }
}
