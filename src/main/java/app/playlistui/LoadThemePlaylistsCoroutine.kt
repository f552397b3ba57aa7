/*
 * Loads one theme's playlists through the presenter's repository, maps each result to a
 * PlaylistItem, and stores them in uiState with loaded set before rendering. A result is dropped
 * when its token no longer equals requestCounter, and failures show an error on the attached view.
 */
package app.playlistui

import app.datastore.getErrorMessage
import playlist.PlaylistItem
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllContract

class LoadThemePlaylistsCoroutine(
	private val presenter: ThemePlaylistAllPresenter,
	private val themeId: Int,
	private val token: Int
) {
	suspend fun run() {
		presenter.repository.loadEpisodePage(themeId, 1, 10)
			.onSuccess { list ->
				// 仅接受最新请求的回包，避免旧数据覆盖
				if (token == presenter.requestCounter) {
					val items = list.map {
						PlaylistItem(it.id, it.title, it.movieCount, it.collectCount, it.isCollected, it.previewMovies)
					}
					presenter.uiState = presenter.uiState.copy(rows = items, loaded = true)
					presenter.render()
				}
			}
			.onFailure { (presenter.attachedView as? ThemePlaylistAllContract.View)?.showError(it.getErrorMessage()) }
	}
}
