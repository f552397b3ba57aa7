package app.playlistui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity

/**
 * Span sizes of the playlist square's two-column grid: theme cards (view type 3) sit two to a row,
 * every other row of the list spans both columns.
 */
class SquareSpanSizeLookup(private val activity: PlaylistSquareActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (activity.adapter.getItemViewType(position) == 3) 1 else 2
}
