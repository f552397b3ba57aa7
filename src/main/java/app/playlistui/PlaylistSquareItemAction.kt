package app.playlistui

import app.util.keyed.VideoCacheUtils
import app.util.keyed.openPlaylistDetail
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity

/**
 * The square activity's id clicks, as PlaylistSquareClickHandler is the tab fragment's: kinds 0
 * and 1 open playlist detail, any other kind toggles collection.
 */
class PlaylistSquareItemAction(
    private val activity: PlaylistSquareActivity,
    private val kind: Int,
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        when (kind) {
            0, 1 -> VideoCacheUtils.openPlaylistDetail(activity, id)
            else -> activity.presenter.toggleCollect(id)
        }
    }
}
