/*
 * Runs one step of a PreloadJob on a queue, chosen by mode. Mode 0 starts the job: it takes a
 * cache from the preloader and either fetches the playlist directly or first probes the URL and
 * continues only for HLS sources. Mode 1, posted by cancel, and any other mode, such as the 2
 * posted by finish, shut down the job's task queue.
 */
package preloader

import android.util.Log
import media.hls.ErrorResult2
import media.hls.SourceInfo
import media.hls.SourceResult
import media.hls.UrlFormatDetector
import app.player3.ProbeLog

internal class PreloadJobTask(
    private val job: PreloadJob,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // A job cancelled before it starts exits silently, without calling finish.
                if (job.cancelled) return
                val store = job.preloader.cacheProvider()
                        if (store == null) {
                            ProbeLog.log(
                                Log.ERROR,
                                "preload_skipped",
                                Pair("reason", "cacheUnavailable"),
                            )
                            // A missing cache ends the job with no error, so callbacks see zero
                            // bytes and a null error.
                            job.finish(null)
                            return
                        }
                        job.store = store
                        if (!job.probeEnabled) {
                            job.startPlaylistFetch(null)
                            return
                        }
                        // The probe handle is kept in activeTask so cancel can abort the probe.
                        job.activeTask =
                            UrlFormatDetector.probe(job.url, job.requestExecutor) { outcome ->
                                if (job.cancelled) return@probe
                                job.activeTask = null
                                when (outcome) {
                                    is ErrorResult2 -> job.finish(outcome.error)
                                    is SourceResult -> if (outcome.source == SourceInfo.HLS) {
                                        // The probe's info becomes the fetch argument of
                                        // startPlaylistFetch; when probing is off, that argument
                                        // is null.
                                        job.startPlaylistFetch(outcome.info)
                                    } else {
                                        ProbeLog.log(
                                            Log.INFO,
                                            "preload_skipped",
                                            Pair("reason", "probedDirect"),
                                        )
                                        // A non-HLS source also finishes with a null error, the
                                        // same as success.
                                        job.finish(null)
                                    }
                                }
                            }
                }
            1 -> job.taskQueue.shutdown()
            else -> job.taskQueue.shutdown()
        }
    }
}
