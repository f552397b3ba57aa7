/*
 * Sends a like or unlike for one rating and updates that rating in the shared ratings list, then
 * gives the view a copy of the list. On failure it puts back the item the caller passed in and
 * shows an error.
 */
package userdetail

import app.repository.LikeRatingCoroutine
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem

internal suspend fun UserDetailPresenter.updateRatingLike(
    ratingId: Long,
    nextLiked: Boolean,
    originalItem: UserRatingItem,
) {
    LikeRatingCoroutine(repository, ratingId, nextLiked).like()
        .onSuccess { result ->
            val liked = result ?: return@onSuccess

            val items = tabItems.getValue(UserDetailTab.RATINGS)
            // The rating is found by id after the response arrives, so its current position is
            // used. If the rating is no longer in the list, nothing is changed.
            val index = items.indexOfFirst { it is UserRatingItem && it.id == ratingId }
            if (index >= 0) {
                val item = items[index] as UserRatingItem
                items[index] = item.copy(likeCount = liked.likeCount, isLiked = liked.isLiked)
                attachedView?.updateTab(UserDetailTab.RATINGS, items.toList())
            }
        }
        .onFailure { e ->
            // Roll back to the item as it was before the like was toggled.
            val items = tabItems.getValue(UserDetailTab.RATINGS)
            val index = items.indexOfFirst { it is UserRatingItem && it.id == ratingId }
            if (index >= 0) {
                items[index] = originalItem
                attachedView?.updateTab(UserDetailTab.RATINGS, items.toList())
            }
            attachedView?.showError(AppUtils.getErrorMessage(e))
        }
}
