/*
 * Fetches the first page of rows (size 10) for a theme and swaps only the playlists into the
 * presenter state. The reply is applied only if expectedVersion still equals categoryRequestCount,
 * so stale replies are dropped, but failures reach handleError even when stale.
 */
package app.playlistui

internal suspend fun playlistSquareLoadRowsCoroutine(
    presenter: PlaylistSquarePresenter,
    themeId: Int,
    expectedVersion: Int
): Unit {
    presenter.repo.loadCommentPage(
        themeId = themeId,
        page = 1,
        pageSize = 10
    ).onSuccess { rows ->
        // Ignore responses superseded by a newer theme request.
        if (expectedVersion == presenter.categoryRequestCount) {
            presenter.state = presenter.state.copy(playlists = rows)
            presenter.render()
        }
    }.onFailure { throwable ->
        presenter.handleError(throwable)
    }
}
