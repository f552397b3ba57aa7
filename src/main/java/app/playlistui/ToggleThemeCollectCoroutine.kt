/*
 * Toggles the collect state of one theme playlist. A user who is not allowed to collect is sent to
 * login; otherwise the count is updated at once through ThemePlaylistAllPresenter.updateCollect,
 * then set to the server result, or restored from the passed item on failure.
 */
package app.playlistui

import app.datastore.getErrorMessage
import playlist.PlaylistItem
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllContract

class ToggleThemeCollectCoroutine(
	private val presenter: ThemePlaylistAllPresenter,
	private val playlistId: Long,
	private val collected: Boolean,
	private val item: PlaylistItem
) {
	suspend fun run() {
		if (!presenter.repository.isCollectAllowed()) {
			(presenter.attachedView as? ThemePlaylistAllContract.View)?.navigateToLogin()
			return
		}
		// 乐观更新
		ThemePlaylistAllPresenter.updateCollect(presenter, playlistId, collected, (if (collected) 1 else -1) + item.collectCount)
		presenter.repository.setCollect(playlistId, collected, item.collectCount)
			.onSuccess { ThemePlaylistAllPresenter.updateCollect(presenter, playlistId, it.isCollected, it.collectCount) }
			.onFailure {
				// 失败：回滚
				ThemePlaylistAllPresenter.updateCollect(presenter, playlistId, item.isCollected, item.collectCount)
				(presenter.attachedView as? ThemePlaylistAllContract.View)?.showError(it.getErrorMessage())
			}
	}
}
