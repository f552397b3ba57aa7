package episodes

import app.videodetail.episodes.EpisodesPanel

/** Posted work of the episodes panel chosen by [kind]; kind 0 closes it after a new pick. */
internal class EpisodesPanelRunnable(private val panel: EpisodesPanel, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> panel.dialog.dismiss()
        }
    }
}
