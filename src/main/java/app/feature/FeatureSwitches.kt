package app.feature

import android.app.Activity
import app.tellato.TellaToFeedViewHolder
import sourcesheet.SourceOption
import sourcesheet.SourceSheet

/** App-wide switches of the short-drama feed and the feed card's source picker. */
object FeatureSwitches {
    /** True while a feed card plays in fullscreen; the host's pause leaves its playback alone then. */
    @JvmStatic
    var isFullscreen = false

    /** Lists [holder]'s play sources; a pick switches the card to that source at its current episode. */
    fun showSourcePicker(activity: Activity, holder: TellaToFeedViewHolder) {
        val sources = holder.getPlaySources()
        if (sources.isEmpty()) return
        val options = sources.map { SourceOption(it.name, it.episodes.size) }
        SourceSheet(activity, options, holder.currentSourceIndex(), { index ->
            holder.switchSource(index)?.let { holder.selectEpisode(it, null) }
        }) {}.show()
    }
}
