package app.playlistui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment

/** The tab form of [SquareSpanSizeLookup]: theme cards (view type 3) take one of the two columns, every other row the full width. */
class TabSpanSizeLookup(private val fragment: PlaylistSquareTabFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.getItemViewType(position) == 3) 1 else 2
}
