/*
 * Loads the first page of playlists if none are held yet, then selects the first playlist and
 * reloads the tab without keeping earlier videos. A failed fetch clears listLoading, reports the
 * error and stops.
 */
package app.jalriza

suspend fun JalriZaPresenter.loadMoreCoroutine(requestedIndex: Int) {
    // Playlists are only fetched while none are loaded yet
    if (state.playlists.isEmpty()) {
        // Only page 1 with 20 items is requested.
        val animeResult = repository.fetchPlaylists(1, 20)
        animeResult.onSuccess { animePage ->
            val anime = animePage.items
            // Playlists are stored and rendered before the staleness check below, so a superseded
            // call still updates them.
            state = state.copy(playlists = anime)
            render()
        }
        val exception = animeResult.exceptionOrNull()
        if (exception != null) {
            state = state.copy(listLoading = false)
            render()
            handleError(exception)
            return
        }
    }
    // A newer request has superseded this one
    if (requestedIndex != requestCounter) return

    val firstAnime = state.playlists.firstOrNull()
    // An empty playlist result only ends loading; nothing gets selected.
    if (firstAnime == null) {
        state = state.copy(listLoading = false)
        render()
    } else {
        val selectedId = firstAnime.playlistId

        val newState = state.copy(
            selection = state.selection.copy(selectedPlaylistId = selectedId)
        )
        state = newState
        render()
        reloadTab(keepPreviousVideos = false, onDone = null)
    }
}
