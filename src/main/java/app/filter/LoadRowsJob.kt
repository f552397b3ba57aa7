/*
 * Fetches the filter rows for the presenter's current category, rebuilds the filter state from
 * each row's selected option, shows the rows, then starts a refreshing video load. On failure it
 * hides the loading view and shows the error message.
 */
package app.filter

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.filter.FilterState

class LoadRowsJob(private val presenter: FilterPresenter) {
    suspend fun run() {
        presenter.attachedView?.showLoading()
        presenter.repository.fetchByIndex(presenter.categoryId).fold(
            onSuccess = { rows ->
                presenter.filterState =
                    FilterState(
                        category = FilterPresenter.findSelectedOption(rows, FilterRowType.CATEGORY),
                        sort = FilterPresenter.findSelectedOption(rows, FilterRowType.SORT),
                        genre = FilterPresenter.findSelectedOption(rows, FilterRowType.GENRE),
                        region = FilterPresenter.findSelectedOption(rows, FilterRowType.REGION),
                        language = FilterPresenter.findSelectedOption(rows, FilterRowType.LANGUAGE),
                        year = FilterPresenter.findSelectedOption(rows, FilterRowType.YEAR)
                    )
                presenter.attachedView?.showRows(rows)
                presenter.loadVideos(true)
            },
            onFailure = { e ->
                presenter.attachedView?.hideLoading()
                presenter.attachedView?.showError(AppUtils.getErrorMessage(e))
            }
        )
    }
}
