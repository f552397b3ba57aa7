/*
 * Fetches the config, puts its PlaylistTag themes and its default theme into uiState, renders, and
 * then starts LoadThemePlaylistsCoroutine for that default theme.
 */
package app.playlistui

import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllContract
import app.datastore.getErrorMessage
import kotlinx.coroutines.launch
import playlist.PlaylistTag

class LoadThemesCoroutine(private val presenter: ThemePlaylistAllPresenter) {
	suspend fun run() {
		presenter.repository.loadConfig()
			.onSuccess {
				// 先切换主题页塞进 state
				presenter.uiState = presenter.uiState.copy(themes = it.themes.filterIsInstance<PlaylistTag>(), selectedThemeId = it.defaultThemeId)
				presenter.render()
				// Incrementing requestCounter before launching makes any earlier playlist load
				// stale, so only this newest request may write its rows.
				val token = ++presenter.requestCounter
				presenter.scope.launch { LoadThemePlaylistsCoroutine(presenter, it.defaultThemeId, token).run() }
			}
			.onFailure { (presenter.attachedView as? ThemePlaylistAllContract.View)?.showError(it.getErrorMessage()) }
	}
}
