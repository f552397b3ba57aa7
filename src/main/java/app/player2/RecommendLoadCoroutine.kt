/*
 * Loads the recommend page and shows up to 9 items, one per series, leaving out seriesId.
 */
package app.player2

suspend fun TellaToSeriesRecommendViewModel.loadRecommendations(seriesId: Long) {
    try {
        // A failed page gives an empty list, which is still stored and shown.
        val recommendations = repository.getRecommendPage().getOrNull()
            ?.items
            ?.asSequence()
            ?.filter { it.seriesId != seriesId }
            ?.distinctBy { it.seriesId }
            ?.take(9)
            ?.toList()
            .orEmpty()

        items = recommendations
        attachedView?.showRecommendations(recommendations)
    } finally {
        isLoading = false
    }
}
