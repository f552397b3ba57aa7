/*
 * Presenter for the help screen that loads the FAQ list once per load call and tracks which rows
 * are expanded. render rebuilds every row from items and expandedIds, so loading and toggling both
 * end in the same view update. The two action entries read the current session value and send the
 * user to login when no secondary user id is present.
 */
package app.feedback.injection

import app.datastore.AccountSessionStore
import kotlinx.coroutines.flow.first
import app.repository.HelpFeedbackRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.HelpFeedbackItem
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 帮助反馈：加载 FAQ 一次性列表并支持展开折叠，动作入口按登录态分流 */
class HelpFeedbackPresenter @Inject constructor(
    private val repo: HelpFeedbackRepository,
    private val session: AccountSessionStore,
) : BasePresenter<HelpFeedbackContract.View>(), HelpFeedbackContract.Presenter {

    /**
     * Last successfully loaded list; a failed load keeps it, so the empty state reflects old data.
     */
    private var items: List<HelpFeedbackItem> = emptyList()
    /**
     * Expanded FAQ ids survive reloads, so a row stays open if the new list still has its id.
     */
    private val expandedIds = LinkedHashSet<Int>()

    override fun load() {
        scope.launch {
            repo.loadFaqList().onSuccess { data ->
                items = data
                render()
            }.onFailure { e ->
                (attachedView as HelpFeedbackContract.View?)?.apply {
                    showError(AppUtils.getErrorMessage(e))
                    // Example: if the first load fails, items is still empty, so the empty view is
                    // shown next to the error.
                    showEmpty(items.isEmpty())
                }
            }
        }
    }

    override fun onMyFeedbackClicked() {
        scope.launch {
            // Takes only the current value of the flow instead of collecting it; a null or empty
            // id means logged out.
            val sid = session.secondaryUserFlow.first() as String?
            val v = attachedView as HelpFeedbackContract.View? ?: return@launch
            if (sid.isNullOrEmpty()) v.navigateToLogin() else v.openMyFeedback()
        }
    }

    override fun onSubmitFeedbackClicked() {
        scope.launch {
            val sid = session.secondaryUserFlow.first() as String?
            val v = attachedView as HelpFeedbackContract.View? ?: return@launch
            if (sid.isNullOrEmpty()) v.navigateToLogin() else v.openSubmitFeedback()
        }
    }

    /**
     * Toggle: if id 5 is absent, remove returns false and it is added; a second call removes it.
     */
    override fun toggleExpand(id: Int) {
        if (!expandedIds.remove(id)) expandedIds.add(id)
        render()
    }

    /**
     * The view receives a new list of HelpFaqRow each time.
     */
    private fun render() {
        (attachedView as HelpFeedbackContract.View?)?.renderFaq(
            items.map { HelpFaqRow(it, expandedIds.contains(it.id)) },
        )
        (attachedView as HelpFeedbackContract.View?)?.showEmpty(items.isEmpty())
    }
}
