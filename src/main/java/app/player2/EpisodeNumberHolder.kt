package app.player2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One episode-range chip of [EpisodeNumberAdapter]; the row view is the text view itself. */
class EpisodeNumberHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
