/*
 * Loads the first square page (page 1, size 10) and replaces the presenter's whole state with it,
 * marks it loaded, and takes the default theme and category ids from the response before
 * rendering. A failure goes to handleError and leaves the state unchanged.
 */
package app.playlistui

import playlist.square.model.PlaylistSquareUiState

internal suspend fun playlistSquareLoadCoroutine(presenter: PlaylistSquarePresenter): Unit {
    presenter.repo.loadSeasonPage(1, 10).onSuccess { homePage ->
        presenter.state = PlaylistSquareUiState(
            banners = homePage.banners,
            loaded = true,
            themes = homePage.themes,
            selectedThemeId = homePage.defaultThemeId,
            themeCards = homePage.themeCards,
            categories = homePage.categories,
            selectedCategoryId = homePage.defaultCategoryId,
            playlists = homePage.playlists
        )
        presenter.render()
    }.onFailure { throwable ->
        presenter.handleError(throwable)
    }
}
