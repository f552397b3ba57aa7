/*
 * Binds episodes to text chips in a RecyclerView and styles each chip from its episode state. For
 * episodes that are neither completed nor queued, styling also depends on whether the position is
 * in the picked set. Taps reach the constructor callback as the tapped position, by way of the
 * view holder. Setting items or pickedEpisodes does not redraw anything, so the owner must notify
 * the adapter after changing either.
 */
package p5

import com.pelrarix.bwandroidvideo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

internal class EpisodeAdapter(
    internal val onTap: (Int) -> Unit,
) : RecyclerView.Adapter<EpisodeViewHolder>() {
    var items: List<Episode> = emptyList()

    /**
     * Holds list positions, not episodes, and is read only while binding.
     */
    var pickedEpisodes: Set<Int> = emptySet()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EpisodeViewHolder {
        val tv =
            LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false) as TextView
        return EpisodeViewHolder(tv, onTap)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: EpisodeViewHolder,
        position: Int,
    ) {
        val episode = items[position]
        val selected = position in pickedEpisodes
        holder.titleView.text = episode.name
        holder.titleView.apply {
            // Completed and queued styling wins over selection, so a picked episode in either
            // state shows no active highlight.
            when (episode.state) {
                EpisodeState.COMPLETED -> {
                    setBackgroundResource(R.drawable.bg_episode_completed)
                    setTextColor(ContextCompat.getColor(context, R.color.watchedTextColor))
                }

                EpisodeState.QUEUED -> {
                    setBackgroundResource(R.drawable.bg_episode_queued)
                    setTextColor(ContextCompat.getColor(context, R.color.progressBarColor))
                }

                else ->
                    if (selected) {
                        setBackgroundResource(R.drawable.bg_episode_active)
                        setTextColor(ContextCompat.getColor(context, R.color.watchedTextColor))
                    } else {
                        setBackgroundResource(R.drawable.bg_episode_default)
                        setTextColor(ContextCompat.getColor(context, R.color.unwatchedTextColor))
                    }
            }
        }
    }
}
