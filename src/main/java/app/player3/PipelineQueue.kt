package app.player3

import com.att.player.ATTDecoderPath
import com.att.player.ATTPlayerError
import decoder.DecodeFrame
import decoder.VideoDecoder
import decoder.WatchdogReason
import media.AudioDecoder
import media.DemuxInfo
import media.MediaPacket
import media.AudioStream
import player.decoder.TrackInfo
import track.DropReason
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** The two tracks a [MediaPipeline] queues packets for; the ordinal is the index in [PacketQueue.queues]. */
internal enum class TrackKind { VIDEO, AUDIO }

/** One entry of a track's queue in [PacketQueue]. */
internal typealias QueueItem = ApplyResultContinuation

internal class PacketItem(val packet: MediaPacket) : QueueItem() {
    override fun sizeBytes(): Long = packet.data.size.toLong()
}

/** A reopen of the source: the video loop resets its position, the audio loop ignores it. */
internal object DiscontinuityItem : QueueItem()

internal object EndOfStreamItem : QueueItem()

/** A (new) video format; flag set when it comes from a reopen of the source. */
internal typealias VideoFormatItem = AudioInfoEvent

/** A (new) audio format; flag set when it comes from a reopen of the source. */
internal typealias AudioFormatItem = VideoInfoEvent

/**
 * The demuxed items of one pipeline, one queue a track ([queues] 0 video, 1 audio), guarded by
 * [lock]; [condition] wakes both the demux thread and the decode loops.
 */
internal class PacketQueue {
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val queues = listOf(ArrayDeque<QueueItem>(), ArrayDeque<QueueItem>())
    var closed = false
    var queuedBytes = 0L
    var activeKinds: Set<TrackKind> = emptySet()

    /**
     * Queues [item] for [kind]; returns false once the queue is closed. Waits while the queued bytes
     * are at the limit and every active track still has items, so a loop waiting on an empty queue
     * is never starved by the other track's backlog.
     */
    fun put(item: QueueItem, kind: TrackKind): Boolean = lock.withLock {
        while (!closed && queuedBytes >= MAX_QUEUED_BYTES && activeKinds.all { queues[it.ordinal].isNotEmpty() }) {
            condition.awaitUninterruptibly()
        }
        if (closed) return@withLock false
        queues[kind.ordinal].addLast(item)
        queuedBytes += item.sizeBytes()
        condition.signalAll()
        true
    }

    companion object {
        const val MAX_QUEUED_BYTES = 16L * 1024 * 1024
    }
}

/**
 * What a pipeline decodes with, kept across its format changes: the decoders, the formats they
 * were made for, the output format last set on the audio output, where decoded video frames go
 * ([frameCallback]) and who hears of decoder path changes ([videoStats]).
 */
internal class Decoders(
    val frameCallback: (DecodeFrame) -> Unit,
    val videoStats: (ATTDecoderPath, WatchdogReason?) -> Unit,
) {
    @Volatile var videoDecoder: VideoDecoder? = null
    var videoStream: TrackInfo? = null
    var audioDecoder: AudioDecoder? = null
    var audioStream: AudioStream? = null
    var audioFormat: Pair<Int, Int>? = null
}

/** Where a pipeline reports to: [update] runs a state change if the pipeline is still current. */
internal interface StateDispatcher {
    val state: PipelineState

    fun update(pipeline: MediaPipeline, block: () -> Unit)

    /** Audio of [pipeline] has ended (played out, dropped or no longer writable). */
    fun onAudioFinished(pipeline: MediaPipeline)
}

/** The state changes a pipeline reports through [StateDispatcher.update]. */
internal interface PipelineState {
    fun onStreamsOpened(info: DemuxInfo)
    fun onDemuxEnded()
    fun onVideoEnded()
    fun onAudioTrackDropped(reason: DropReason)
    fun onError(error: ATTPlayerError)
}
