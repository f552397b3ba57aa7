package source

import android.app.Activity
import app.tellato.TellaToFeedViewHolder
import sourcesheet.SourceOption
import sourcesheet.SourceSheet

/** The short-drama detail's play-source choice. */
object SourceSheets {
    /** Lists the card's sources (the current one marked); a pick switches the card to it. */
    fun show(activity: Activity, holder: TellaToFeedViewHolder) {
        val sources = holder.getPlaySources().map { SourceOption(it.name, it.episodes.size) }
        SourceSheet(activity, sources, holder.currentSourceIndex(), { holder.switchSource(it) }, {}).show()
    }
}
