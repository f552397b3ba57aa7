/*
 * Loads the activity page's images for the current page number and pushes them to the attached
 * view. A loading flag stops overlapping requests, and the refresh indicator is closed on every
 * refresh path that reaches a request.
 */
package app.activitypage

import app.home3.Content
import app.home3.HomeRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 活动页频道的呈现器，管理活动页的数据加载和状态。
 */
class ActivityPagePresenter @Inject constructor(
    private val repo: HomeRepository,
) : BasePresenter<ActivityPageContract.View>(), ActivityPageContract.Presenter {

    /**
     * Holds the last successful result. When it is null or empty, a network failure shows the
     * error state.
     */
    var images: List<ActivityPageImage>? = null
    /**
     * Must be set above 0 before any load; until then loadPage does nothing.
     */
    var page = 0
    private var loading = false

    override fun loadLatest(): Unit = loadPage(false)
    override fun refresh(): Unit = loadPage(true)

    fun loadPage(refresh: Boolean) {
        // This early return comes before the refresh check, so a refresh with page 0 never calls
        // finishRefresh.
        if (page <= 0) return
        // When a load is already running, a refresh request closes its indicator at once instead
        // of starting a second load.
        if (loading) {
            if (refresh) (view as ActivityPageContract.View?)?.finishRefresh()
            return
        }
        loading = true

        scope.launch {
            try {
                repo.fetchItems(page).onSuccess { content ->
                    val resultImages = when (content) {
                        is Content -> content.images
                        // An empty result (ActivityPageEmpty) replaces any images already shown.
                        else -> emptyList()
                    }
                    // The stored list is replaced on every success, so an empty result clears
                    // earlier images.
                    images = resultImages

                    (view as ActivityPageContract.View?)?.showImages(resultImages)

                }.onFailure { error ->
                    if (images.isNullOrEmpty() && AppUtils.isNetworkError(error))
                        (view as ActivityPageContract.View?)?.showNetworkError()
                }
            } finally {
                // Clearing the flag in finally keeps future loads possible even when the request
                // throws.
                loading = false
                if (refresh) (view as ActivityPageContract.View?)?.finishRefresh()
            }
        }
    }
}
