/*
 * Routes a click on the playlist detail screen: kind 0 finishes the activity, and any other kind
 * asks its presenter to toggle collect.
 */
package app.playlistui

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity

class PlaylistDetailClickListener(
    private val activity: PlaylistDetailActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.presenter.toggleCollect()
        }
    }
}
