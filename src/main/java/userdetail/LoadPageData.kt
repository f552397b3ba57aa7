/*
 * Loads the profile, tab statistics and first items of three tabs in one request, stores them on
 * the presenter and shows the page. On failure it shows either a full-page error or a message,
 * depending on whether a profile is already held.
 */
package userdetail

import app.repository.loadHome
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem

internal suspend fun UserDetailPresenter.loadPageData() {
    repository.loadHome(userId, 10)
        .onSuccess { pageData ->
            profile = pageData.profile
            stats = pageData.tabStats
            // Each tab's list is replaced, and the tab's total count from tabStats is passed along
            // with its items.
            replaceTabItems(UserDetailTab.DYNAMICS, pageData.dynamics, pageData.tabStats.dynamicsCount)
            replaceTabItems(UserDetailTab.RATINGS, pageData.ratings, pageData.tabStats.ratingsCount)
            replaceTabItems(UserDetailTab.BARRAGES, pageData.barrages, pageData.tabStats.barragesCount)

            started = true
            // The page is built from tabItems rather than straight from pageData, so the view sees
            // what replaceTabItems stored. filterIsInstance drops any element whose type does not
            // belong to that tab.
            attachedView?.showPage(
                UserDetailPageData(
                    profile = profile!!,
                    tabStats = stats!!,
                    dynamics = tabItems.getValue(UserDetailTab.DYNAMICS).filterIsInstance<UserDynamicItem>(),
                    ratings = tabItems.getValue(UserDetailTab.RATINGS).filterIsInstance<UserRatingItem>(),
                    barrages = tabItems.getValue(UserDetailTab.BARRAGES).filterIsInstance<UserBarrageItem>(),
                )
            )
            attachedView?.hidePlaceholder()
        }
        .onFailure { e ->
            // Without a loaded profile there is nothing to show, so the placeholder reports the error.
            if (profile == null) {
                // The placeholder error is shown only when no earlier load set a profile. Later
                // failures keep the page and show a message instead.
                attachedView?.showPlaceholderError()
            } else {
                attachedView?.showError(AppUtils.getErrorMessage(e))
            }
        }
}
