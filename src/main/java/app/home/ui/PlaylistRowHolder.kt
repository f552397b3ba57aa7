/*
 * Binds one playlist row, which has a horizontal movie list, a collect count and a collect button
 * whose label and colour follow the row's collected state. The movie adapter and list setup are
 * created once per holder in init. bind only rewrites the text, colours and click listener, so a
 * recycled holder shows the new row's values.
 */
package app.home.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlaylistSquareCallbacks
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemPsPlaylistBinding
import java.util.Locale
import playlist.PlaylistItem

class PlaylistRowHolder(
    val binding: ItemPsPlaylistBinding,
    val callbacks: PlaylistSquareCallbacks,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Movie clicks go straight to the shared callbacks.
     */
    val adapter: MovieAdapter = MovieAdapter { movie -> callbacks.onMovieClick(movie) }

    init {
        binding.movieList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.movieList.adapter = adapter
        binding.movieList.itemAnimator = null
    }

    fun bind(row: PlaylistItem) {
        val ctx = binding.root.context
        val count = row.collectCount
        // Counts of ten thousand or more are shown in units of \u4e07 (ten thousand).
        val countText = if (count >= 10000) {
            // For example, 12345 gives 1.2345 and formats to 1.2 plus the unit; Locale.US keeps
            // the decimal separator a dot on any device locale.
            String.format(Locale.US, "%.1f\u4e07", count / 10000.0)
        } else {
            count.toString()
        }
        binding.collectCount.text = ctx.getString(
            R.string.ps_collect_count,
            countText,
        )

        // The same isCollected flag picks both the label here and the colour below, so the two
        // always agree.
        binding.collectButton.setText(if (row.isCollected) R.string.ps_collected else R.string.ps_collect)
        binding.collectButton.setTextColor(
            ContextCompat.getColor(ctx, if (row.isCollected) R.color.color_3_blue else R.color.color_2_gray),
        )

        // Each bind replaces the previous listener, so a click reports the row bound most
        // recently.
        binding.collectButton.setOnClickListener {
            callbacks.onCollectClick(row)
        }
    }
}
