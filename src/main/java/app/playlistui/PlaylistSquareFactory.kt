/*
 * Builds or performs one of three things for the playlist square screen, chosen by kind. Kind 0
 * creates the HomeAdapter wired to activity callbacks, kind 1 asks the presenter to load themes,
 * and any other kind opens ThemePlaylistAllActivity. invoke returns Any, so callers must cast the
 * result.
 */
package app.playlistui

import android.content.Intent
import callbacks.PlaylistSquareCallbacks
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import app.home.ui.HomeAdapter as PlaylistSquareAdapter

class PlaylistSquareFactory(
    private val activity: PlaylistSquareActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The nested factory with kind 2 becomes a callback that opens the all-themes screen each
        // time it is invoked.
        0 -> PlaylistSquareAdapter(
            activity,
            PlaylistSquareCallbacks(
                activity::handleBannerAction,
                PlaylistSquareFactory(activity, 2),
                activity::handleTagClick,
                PlaylistSquareItemAction(activity, 0),
                PlaylistSquareItemAction(activity, 1),
                PlaylistSquareItemAction(activity, 2),
                activity::openVideoDetail
            )
        )
        1 -> activity.presenter.loadThemes()
        else -> activity.startActivity(
            Intent(
                activity,
                ThemePlaylistAllActivity::class.java
            )
        )
    }
}
