/*
 * Stands in for a playback engine that does not exist yet. prepare blocks while a URL probe
 * decides between HLS and progressive, then builds the engine through the matching factory and
 * forwards every later call to it. Until then the setters do nothing, stage reports PROBE and seek
 * returns an inert binder.
 */
package app.player3

import ads2.DeferredAction
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import app.search2.TitleSyncLambda
import app.search2.UpsertEntryLambda
import app.velriro.SettingsBinder
import media.hls.CallController
import media.hls.ErrorResult2
import media.hls.PlayerResult
import media.hls.SegmentBuffer
import media.hls.SegmentFetcher
import media.hls.SourceInfo
import media.hls.SourceResult
import media.hls.UrlFormatDetector
import player.decoder.SegmentDemuxSource
import okhttp3.HttpUrl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * PlayerSession 代理：[prepare] 同步探测出 HLS / 渐进式结果后创建对应引擎。
 * [stop] 只置 stopped、停掉探测请求并转停已创建的引擎；prepare 解阻塞后
 * 看到 stopped 自行停止并返回 CANCELLED。
 */
class DelegatingPlayer(
    val url: HttpUrl,
    val segmentStore: SegmentFetcher,
    val hlsFactory: UpsertEntryLambda,
    val progressiveFactory: TitleSyncLambda,
) : PlayerSession {

    /**
     * Guards activePlayer, delegate and stopped; calls into the probe or the engine are made
     * outside it.
     */
    val lock = Any()
    /**
     * Holds the running probe only between its start and the engine hand-off, so stop can cancel
     * it.
     */
    var activePlayer: CallController? = null
    var delegate: PlayerSession? = null
    var stopped = false

    val currentDelegate: PlayerSession?
        get() = synchronized(lock) { delegate }

    override val position: Long?
        get() = currentDelegate?.position

    override val stage: ATTStage?
        get() = currentDelegate?.stage ?: ATTStage.PROBE

    /**
     * Calls made before an engine exists are dropped, not replayed once it is created.
     */
    override fun setMuted(muted: Boolean) { currentDelegate?.setMuted(muted) }

    override fun setSuspended(suspended: Boolean) { currentDelegate?.setSuspended(suspended) }

    override fun setSpeed(speed: Float) { currentDelegate?.setSpeed(speed) }

    override fun prepare(): ATTPlayerError? {
        val latch = CountDownLatch(1)
        // Two callbacks share outcome and latch. Mode 0 turns a task-runner exception into a
        // DECODE error, mode 1 delivers the probe result, and whichever arrives first wins.
        val outcome = AtomicReference<Any?>(null)
        val listener = OutcomeCallback(outcome, latch,0)
        segmentStore.taskRunner.listener = listener
        val probeGet = UrlFormatDetector.fallbackStatusCodes
        val probe = UrlFormatDetector.probe(url, segmentStore, OutcomeCallback(outcome, latch,1))
        val stoppedNow = synchronized(lock) {
            activePlayer = probe
            stopped
        }
        // Covers a stop that ran before the probe existed and so had nothing to cancel.
        if (stoppedNow) probe.cancel()

        // Blocks the calling thread for up to 35 s; false means a timeout, which is reported as a
        // NETWORK error.
        val awaited = latch.await(35_000, TimeUnit.MILLISECONDS)
        // Clears the listener only if it is still this call's own, so a listener installed since
        // then is left alone.
        if (segmentStore.taskRunner.listener === listener) segmentStore.taskRunner.listener = null
        if (!awaited) {
            probe.cancel()
            ProbeLog.log(6, "probe_wait_timeout", "host" to url.host, "ms" to 35_000L)
            return ATTPlayerError(ATTErrorCode.NETWORK, "源类型探测超时:${35_000L / 1000} s 没有结果", ATTStage.PROBE)
        }

        // A missing outcome is reported as a cancellation.
        val result = (outcome.get() as PlayerResult?)
            ?: ErrorResult2(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.PROBE))
        val sourceResult = when (result) {
            is ErrorResult2 -> return result.error
            is SourceResult -> result
            else -> throw NoWhenBranchMatchedException()
        }

        // Non-HLS sources go to progressiveFactory; a factory result that is not a PlayerSession
        // throws ClassCastException.
        val created: PlayerSession = (if (sourceResult.source == SourceInfo.HLS) hlsFactory(sourceResult.info)
        else progressiveFactory(sourceResult.info)) as PlayerSession
        // Publishing delegate and reading stopped in one locked step means exactly one side stops
        // the engine: stop either finds it here, or prepare sees stopped.
        val stoppedAfter = synchronized(lock) {
            activePlayer = null
            delegate = created
            stopped
        }
        if (stoppedAfter) {
            created.stop()
            return ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.PROBE)
        }
        // The engine's own prepare runs on this same thread, and its result is returned unchanged.
        return created.prepare()
    }

    override fun seek(startMs: Long): SettingsBinder {
        val delegate = currentDelegate
        if (delegate == null) {
            // With no engine yet, the binder wraps a buffer that is already cancelled, and its
            // close lambda cancels it again.
            val dead = SegmentBuffer().apply { cancel() }
            return SettingsBinder(SegmentDemuxSource(dead), emptyList<Any?>(), null, { dead.cancel() }, null, null, 0x30)
        }
        return delegate.seek(startMs)
    }

    override fun stop() {
        // References are taken under the lock and cancelled outside it, so a slow cancel cannot
        // hold up prepare's hand-off.
        val probe: CallController?
        val created: PlayerSession?
        synchronized(lock) {
            stopped = true
            probe = activePlayer
            created = delegate
        }
        probe?.cancel()
        created?.stop()
    }

    override fun release() {
        // Without an engine, release is handed to the task runner as a DeferredAction instead of
        // running here.
        val delegate = currentDelegate
        if (delegate != null) delegate.release()
        else segmentStore.taskRunner.post(DeferredAction(this, 22))
    }
}
