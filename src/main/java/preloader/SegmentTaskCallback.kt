/*
 * Completion callback with two modes, chosen by constructor, that keeps its inputs in untyped
 * fields. Mode 0 finishes a plain segment request from PreloadJob.loadSegment. It ignores the
 * event if the job is cancelled; otherwise it clears activeTask, then either writes the response
 * body under the cache key and loads the next index, or logs the error and finishes the job with
 * it. Mode 1 takes a Lease and opens a media call on the stored fetcher. Every path returns Unit.
 */
package preloader

import android.util.Log
import media.hls.CallController
import media.hls.CallState
import media.hls.ErrorEvent
import media.hls.Lease
import media.hls.MediaSegment
import media.hls.PlayerEvent
import media.hls.ResponseResult
import media.hls.SegmentFetcher
import app.player3.ProbeLog

internal class SegmentTaskCallback : (Any?) -> Any {
    private val mode: Int
    /**
     * Meaning depends on mode: in mode 0 these are the job, the cache key and the segment list; in
     * mode 1 they are the fetcher, the call state and the controller.
     */
    private val owner: Any
    private val arg: Any
    private val extra: Any
    private val index: Int

    constructor(job: PreloadJob, key: String, list: List<MediaSegment>, index: Int) {
        mode = 0
        owner = job
        arg = key
        extra = list
        this.index = index
    }

    constructor(index: Int, task: CallController, state: CallState, fetcher: SegmentFetcher) {
        mode = 1
        owner = fetcher
        arg = state
        this.index = index
        extra = task
    }

    override fun invoke(input: Any?): Any {
        // current is advanced only on success, so an error is logged with the original index; for
        // example, a response at index 2 loads 3, while an error logs 2.
        var current = index
        when (mode) {
            0 -> {
                val event = input as PlayerEvent
                val job = owner as PreloadJob
                val key = arg as String
                @Suppress("UNCHECKED_CAST")
                val list = extra as List<MediaSegment>
                if (job.cancelled) return Unit
                        job.activeTask = null
                        when (event) {
                            is ResponseResult -> {
                                job.writeSegment(key, event.response.body)
                                current += 1
                                job.loadSegment(current, list)
                            }
                            is ErrorEvent -> {
                                val error = event.error
                                val reason = error.reason
                                ProbeLog.log(
                                    Log.ERROR,
                                    "preload_segment_failed",
                                    Pair("index", current),
                                    Pair("reason", reason),
                                )
                                job.finish(error)
                            }
                        }
            }
            else -> {
                val lease = input as Lease
                val fetcher = owner as SegmentFetcher
                val state = arg as CallState
                val task = extra as CallController
                // The call is opened at index + 1, so a callback built with index 4 opens call 5.
                fetcher.openMediaCall(state, current + 1, lease, false, task)
            }
        }
        return Unit
    }
}
