package app.playback.report

import app.playback.error.Attempt

/**
 * The detail page's play report: [session] records one start (video, episode and source), the
 * kernels tried and how it ended; its [Session.listener] hears the events with their detail.
 */
class PlayReport {
    val session = Session()

    class Session {
        var vodId = 0
        var episodeIndex = 0
        var source: String? = null
        var url: String? = null
        var finished = true
        var failed = false
        var retryCount = 0
        var errorMessage: String? = null
        val attempts = ArrayList<Attempt>()
        var lastCode = 0
        var lastMessage: String? = null
        var listener: ((Any, String) -> Unit)? = null

        /** Opens a record of the start of [vodId]'s episode at [episodeIndex] from [source]. */
        fun start(vodId: Int, episodeIndex: Int, source: String?, url: String?) {
            this.vodId = vodId
            this.episodeIndex = episodeIndex
            this.source = source
            this.url = url
            finished = false
            failed = false
            retryCount = 0
            errorMessage = null
            attempts.clear()
        }

        /** Opens a record for the same start when none is open, so an attempt always lands in one. */
        fun prepare() {
            if (finished) start(vodId, episodeIndex, source, url)
        }

        fun finish() {
            finished = true
        }

        fun emit(event: Any, detail: String) {
            listener?.invoke(event, detail)
        }
    }
}
