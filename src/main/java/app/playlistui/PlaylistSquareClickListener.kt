/*
 * Routes a click on the playlist square screen: kind 0 finishes the activity, and any other kind
 * forwards to the presenter's onMyPlaylistClick.
 */
package app.playlistui

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity

class PlaylistSquareClickListener(
    private val activity: PlaylistSquareActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.presenter.onMyPlaylistClick()
        }
    }
}
