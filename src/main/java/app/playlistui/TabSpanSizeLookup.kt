package app.playlistui

import androidx.recyclerview.widget.GridLayoutManager
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment

/** [SquareSpanSizeLookup] for the tab form of the square: theme cards take one of two columns. */
class TabSpanSizeLookup(private val fragment: PlaylistSquareTabFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.getItemViewType(position) == 3) 1 else 2
}
