/*
 * Serves as a no-argument action chosen by kind: 0 reloads the square data, 1 builds the
 * HomeAdapter, and any other kind opens ThemePlaylistAllActivity.
 */
package app.playlistui

import app.home.ui.HomeAdapter
import callbacks.PlaylistSquareCallbacks
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import android.content.Intent

class PlaylistSquareTabAction(
	private val kind: Int,
	private val fragment: PlaylistSquareTabFragment
) : () -> Any {
	/**
	 * Only kind 1 returns a value other than Unit. Its callbacks reuse this class with kind 2 and
	 * the click handler with kinds 0 to 2, so list actions route back to the fragment.
	 */
	override fun invoke(): Any =
		when (kind) {
			// 重新加载
			0 -> fragment.presenter.loadThemes()
			// 创建广场列表适配器
			1 -> HomeAdapter(
				fragment.viewLifecycleOwner,
				PlaylistSquareCallbacks(
					fragment::handleBannerAction,
					PlaylistSquareTabAction(2, fragment),
					fragment::handleTagClick,
					PlaylistSquareClickHandler(0, fragment),
					PlaylistSquareClickHandler(1, fragment),
					PlaylistSquareClickHandler(2, fragment),
					fragment::openVideoDetail
				)
			)
			// 主题更多
			else -> {
				val context = fragment.requireContext()
				context.startActivity(Intent(context, ThemePlaylistAllActivity::class.java))
			}
		}
}
