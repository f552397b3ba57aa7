/*
 * Presenter that pages through the user's feedback records, 20 per page. loadFirstPage replaces
 * the list, and loadNextPage appends the page after currentPage until totalPages is reached. One
 * loading flag serves both calls, so only one request runs at a time and calls made during it are
 * ignored. The view always gets a copy of records, not the live list.
 */
package app.feedback.injection

import app.repository.HelpFeedbackRepository
import app.repository.LoadMyFeedbackSuspend
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 我的反馈：首页加载 + 滚动触底加载下一页 */
class MyFeedbackPresenter @Inject constructor(
    private val repo: HelpFeedbackRepository,
) : BasePresenter<MyFeedbackContract.View>(), MyFeedbackContract.Presenter {

    private val records = mutableListOf<FeedbackRecord>()
    /**
     * Only advanced after a page loads, so a failed next page is retried with the same number.
     */
    private var currentPage = 1
    /**
     * Starts at 1 so that loadNextPage does nothing before the first page has loaded.
     */
    private var totalPages = 1
    private var loading = false

    override fun loadFirstPage() {
        if (loading) return
        loading = true
        scope.launch {
            LoadMyFeedbackSuspend(1, repo, PAGE_SIZE)().onSuccess { page ->
                currentPage = 1
                totalPages = page.totalPage
                // Clearing only on success keeps the old records on screen when a refresh fails.
                records.clear()
                records.addAll(page.records)
                (attachedView as MyFeedbackContract.View?)?.apply {
                    showRecords(records.toList())
                    showEmpty(records.isEmpty())
                }
            }.onFailure { e ->
                (attachedView as MyFeedbackContract.View?)?.apply {
                    showError(AppUtils.getErrorMessage(e))
                    showEmpty(records.isEmpty())
                }
            }
            loading = false
        }
    }

    override fun loadNextPage() {
        // Example: the first load reports totalPage 3, pages 2 and 3 load, then currentPage 3 >= 3
        // stops further requests.
        if (loading || currentPage >= totalPages) return
        loading = true
        val nextPage = currentPage + 1
        scope.launch {
            LoadMyFeedbackSuspend(nextPage, repo, PAGE_SIZE)().onSuccess { page ->
                currentPage = nextPage
                totalPages = page.totalPage
                records.addAll(page.records)
                (attachedView as MyFeedbackContract.View?)?.showRecords(records.toList())
            }.onFailure { e ->
                (attachedView as MyFeedbackContract.View?)?.showError(AppUtils.getErrorMessage(e))
            }
            // The flag is cleared after both outcomes; if it were not, paging would stop for good
            // after the first result.
            loading = false
        }
    }

    companion object { private const val PAGE_SIZE = 20 }
}
