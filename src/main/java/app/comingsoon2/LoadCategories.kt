/*
 * Loads the category list, picks the tab to select, and shows the tabs. It then reloads the videos
 * for the selected category. An empty list or a failure resets the presenter instead.
 */
package app.comingsoon2

internal suspend fun loadCategories(
    presenter: ComingSoonPresenter,
    keepSelection: Boolean,
) {
    val categoryResult = presenter.repository.loadSession()
    categoryResult.onSuccess { loadedCategories ->
        if (loadedCategories.isEmpty()) {
            presenter.resetState()
            return@onSuccess
        }

        presenter.categories = loadedCategories
        val preferredCategoryId = when {
            // This runs after categories is replaced, so the old index is looked up in the new
            // list. An index past its end gives null.
            keepSelection -> loadedCategories.getOrNull(presenter.selectedIndex)?.id
            else -> presenter.initialTab
        }

        // The selected index falls back to 0 in three cases: a null id, or an id not in the list
        // (indexOfFirst gives -1). For example, a matching id at position 2 yields 2.
        presenter.selectedIndex = preferredCategoryId
            ?.let { id -> loadedCategories.indexOfFirst { it.id == id } }
            ?.takeIf { index -> index >= 0 }
            ?: 0

        presenter.attachedView?.showCategories(loadedCategories, presenter.selectedIndex)

        // The refresh indicator is cleared only on this non-empty success path.
        if (presenter.refreshing) {
            presenter.refreshing = false
            presenter.attachedView?.finishRefresh()
        }

        presenter.loadVideos(forceReload = true, keepCurrentScrollPosition = keepSelection)
    }

    categoryResult.onFailure {
        presenter.resetState()
    }
}
