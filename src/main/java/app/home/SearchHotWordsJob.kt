/*
 * Fetches recommended search words and passes them to the attached view only on success; a failure
 * is dropped.
 */
package app.home

import com.pelrarix.bwandroidvideo.ui.feature.home.HomeContract

class SearchHotWordsJob(
    private val presenter: HomePresenter,
) {
    suspend operator fun invoke() {
        presenter.searchRepo.fetchRecommended().onSuccess { words ->
            (presenter.attachedView as HomeContract.View?)?.showSearchHotWords(words)
        }
    }
}
