package app.player2

import app.repository.TellaToRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.TellaToSeriesRecommendContract
import javax.inject.Inject

class TellaToSeriesRecommendViewModel @Inject constructor(
    val repository: TellaToRepository
) : BasePresenter<TellaToSeriesRecommendContract.View>() {

    var isLoading = false

    /**
     * Reading this before loadRecommendations assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<TellaToItem>

    /** The items of the last finished load, or null before one finished. */
    val cachedRecommendations: List<TellaToItem>?
        get() = if (::items.isInitialized) items else null

    /** Loads the recommend page and shows at most 9 items of series other than [seriesId]. */
    suspend fun loadRecommendations(seriesId: Long) {
        try {
            repository.getRecommendPage().onSuccess { page ->
                items = page.items.filter { it.seriesId != seriesId }.distinctBy { it.seriesId }.take(9)
                view?.showRecommendations(items)
            }
        } finally {
            isLoading = false
        }
    }

    /** The series panel closed: the view is let go and a load still running is cancelled. */
    fun reset() {
        detach()
        isLoading = false
    }
}
