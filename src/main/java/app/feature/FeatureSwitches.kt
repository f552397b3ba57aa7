package app.feature

import android.app.Activity
import app.tellato.TellaToFeedViewHolder
import sourcesheet.SourceOption
import sourcesheet.SourceSheet

/** The short-drama feed card's source picker. */
object FeatureSwitches {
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
