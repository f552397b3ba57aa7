/*
 * Cells are matched by index and count as unchanged only when index, name and playing flag all
 * match.
 */
package app.videodetail.episodes

import androidx.recyclerview.widget.DiffUtil

class EpisodeDiffCallback : DiffUtil.ItemCallback<DetailEpisodeCell>() {
        override fun areItemsTheSame(o: DetailEpisodeCell, n: DetailEpisodeCell): Boolean = 
            o.index == n.index

        override fun areContentsTheSame(o: DetailEpisodeCell, n: DetailEpisodeCell): Boolean = 
            o == n
    }
