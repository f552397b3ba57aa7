/*
 * Routes actions from the all-themes screen by kind: 0 selects the theme of the given
 * PlaylistTagUi, 1 opens PlaylistDetailActivity with the id under playlist_id, and any other kind
 * toggles collect for the given id.
 */
package app.playlistui

import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import playlist.square.model.PlaylistTagUi

class ThemePlaylistAllActionHandler(
	private val kind: Int,
	private val activity: ThemePlaylistAllActivity
) : (Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> activity.presenter.selectTheme((value as PlaylistTagUi).id)
			1 -> activity.startActivity(Intent(activity, PlaylistDetailActivity::class.java).putExtra("playlist_id", value as Long))
			else -> activity.presenter.toggleCollect(value as Long)
		}
	}
}
