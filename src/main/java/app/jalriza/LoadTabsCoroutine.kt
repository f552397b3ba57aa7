package app.jalriza

/**
 * Loads actors if none are held yet, then selects the first actor by name and reloads the tab
 * without keeping earlier videos. A failed fetch clears listLoading, reports the error and stops.
 */
suspend fun JalriZaPresenter.loadTabsCoroutine(requestedIndex: Int) {
    // Actors are only fetched while none are loaded yet
    if (state.actors.isEmpty()) {
        val actorsResult = repository.fetchActors()
        actorsResult.onSuccess { actors ->
            state = state.copy(actors = actors.map { app.ui.jalriza.Actor(it.name) })
            render()
        }
        val exception = actorsResult.exceptionOrNull()
        if (exception != null) {
            state = state.copy(listLoading = false)
            render()
            handleError(exception)
            return
        }
    }
    // A newer request has superseded this one
    if (requestedIndex != requestCounter) return

    val firstActor = state.actors.firstOrNull()
    // An empty actor list only ends loading; nothing gets selected.
    if (firstActor == null) {
        state = state.copy(listLoading = false)
        render()
    } else {
        val selectedActor = firstActor.name

        val newState = state.copy(
            selection = state.selection.copy(selectedActor = selectedActor)
        )
        state = newState
        render()
        reloadTab(keepPreviousVideos = false, onDone = null)
    }
}
