/*
 * Runs the deletion call for userId and, only on failure, reinserts subscriptionUser into tabs,
 * then refreshes the view and shows the error.
 */
package userdetail

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import app.repository.DeleteDanmakuCoroutine
import app.util3.AppUtils

suspend fun loadTabCoroutine(
        tabs: MutableList<Any>,
        sourceIndex: Int,
        subscriptionUser: Any,
        owner: UserDetailPresenter,
        currentTab: UserDetailTab,
        presenter: UserDetailPresenter,
        userId: Long
    ) {
      val repository = presenter.repository
      val subscribe = repository.isCurrentExternalUser(presenter.userId)
      DeleteDanmakuCoroutine(userId, repository, subscribe)().onFailure { error ->
        tabs.add((sourceIndex.coerceAtMost(tabs.size)), subscriptionUser)
        owner.attachedView?.updateTab(currentTab, tabs.toList())
        owner.attachedView?.showError(AppUtils.getErrorMessage(error))
      }
}
