/*
 * Loads the first screen by starting three independent fetches on presenter.scope: categories fill
 * the hero, all items become themes, and recommended filters become areas and years. Each fetch
 * renders on success, reports failures through handleError, and calls onLoadFinished either way.
 * The launches do not suspend, so the selection reset, render and tab reload run at once.
 */
package app.jalriza

import app.ui.jalriza.Area
import app.ui.jalriza.JalriZaSelectionState
import app.ui.jalriza.Theme
import app.ui.jalriza.Year
import kotlinx.coroutines.launch

internal suspend fun FirstScreenLoader(canRestoreSelection: Boolean, hasSavedSelection: Boolean, presenter: JalriZaPresenter) {
    // The && chain calls loadLocalSelectionData only when both flags are true; otherwise the
    // result is false.
    val localSelectionLoaded = canRestoreSelection && hasSavedSelection && presenter.loadLocalSelectionData()
    presenter.scope.launch {
        presenter.repository.fetchCategories().fold(
            onSuccess = { hero ->
                presenter.state = presenter.state.copy(hero = hero)
                presenter.render()
            },
            onFailure = { error -> presenter.handleError(error) },
        )
        presenter.onLoadFinished()
    }
    presenter.scope.launch {
        presenter.repository.fetchAll().fold(
            onSuccess = { themes ->
                presenter.state = presenter.state.copy(themes = themes.map { Theme(it.name) })
                presenter.render()
            },
            onFailure = { error -> presenter.handleError(error) },
        )
        presenter.onLoadFinished()
    }
    presenter.scope.launch {
        presenter.repository.fetchRecommended().onSuccess { filters ->
            presenter.state = presenter.state.copy(areas = filters.areas.map { Area(it as String?) }, years = filters.years.map { Year(it as String?) })
            presenter.render()
        }.onFailure { error -> presenter.handleError(error) }
        presenter.onLoadFinished()
    }
    presenter.state = presenter.state.copy(selection = JalriZaSelectionState())
    presenter.render()
    // onLoadFinished is also passed here, so with the three fetches it is reached from four paths.
    presenter.reloadTab(localSelectionLoaded, presenter::onLoadFinished)
}
