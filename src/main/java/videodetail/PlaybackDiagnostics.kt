package videodetail

import android.util.Log
import report.ReportChannel

/**
 * Diagnostics of the detail player: [report] is filled field by field after a [Report.reset] and
 * submitted to a channel with its tag line; the video and episode playing are added.
 */
class PlaybackDiagnostics(private val videoId: () -> Long, private val episodeIndex: () -> Int) {
    val report = Report()

    /** One interaction with the player's UI ([type]) on the given video, episode and source. */
    fun reportInteraction(videoId: Int, episodeIndex: Int, sourceCode: String?, type: String) {
        Log.i(ReportChannel.PLAYBACK.tag, "ui vod=$videoId ep=$episodeIndex src=$sourceCode $type")
    }

    inner class Report {
        var code = 0
        var message = ""

        fun reset() {
            code = 0
            message = ""
        }

        fun submit(channel: ReportChannel, tags: String) {
            Log.w(channel.tag, "vod=${videoId()} ep=${episodeIndex()} code=$code $tags $message")
        }
    }
}
