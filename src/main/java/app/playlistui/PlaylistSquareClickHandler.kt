/*
 * Acts as a click callback that takes a playlist id: kinds 0 and 1 open the playlist detail
 * screen, and any other kind toggles collect through the fragment's presenter.
 */
package app.playlistui

import app.util.keyed.VideoCacheUtils
import app.util.keyed.openPlaylistDetail
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment

class PlaylistSquareClickHandler(
	private val kind: Int,
	private val fragment: PlaylistSquareTabFragment
) : (Long) -> Unit {
	override fun invoke(id: Long) {
		when (kind) {
			// 打开歌单详情
			0, 1 -> VideoCacheUtils.openPlaylistDetail(fragment.requireContext(), id)
			// 收藏/取消收藏
			else -> fragment.presenter.toggleCollect(id)
		}
	}
}
