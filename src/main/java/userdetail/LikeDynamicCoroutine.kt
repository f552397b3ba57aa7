/*
 * Sends a like request for one dynamic and reconciles the DYNAMICS tab with the result. The tab
 * list is the presenter's shared mutable list. It is edited in place and then handed to the
 * attached view as a copy made by toList.
 */
package userdetail

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import app.util3.AppUtils
import app.repository.CommentLikeAction

suspend fun likeDynamicCoroutine(owner: UserDetailPresenter, dynamicId: Long, item: UserDynamicItem) {
      val subscribe = owner.repository.isCurrentExternalUser(owner.userId)
      // The flag passed with the id says whether the presenter's userId is the current external
      // user.
      val result = CommentLikeAction(owner.repository.api, owner.repository.titleApi)(dynamicId, subscribe)
      // A null like changes nothing. Otherwise the first matching dynamic takes the server's count
      // and liked state, and a missing entry leaves the list untouched.
      result.onSuccess { like ->
        if (like != null) {
          val tabs = owner.tabItems.getValue(UserDetailTab.DYNAMICS)
          val index = tabs.indexOfFirst {
            it is UserDynamicItem && it.id == dynamicId
          }
          if (index >= 0) {
            tabs.set(
              index,
              (tabs.get(index) as UserDynamicItem).copy(
                likeCount = like.likeCount,
                isLiked = like.isLiked
              )
            )
            owner.attachedView?.updateTab(UserDetailTab.DYNAMICS, tabs.toList())
          }
        }
      }
      // The item passed in is written back over the matching entry. The error is shown even when
      // no entry matches.
      result.onFailure { error ->
        val tabs = owner.tabItems.getValue(UserDetailTab.DYNAMICS)
        val tagIndex = tabs.indexOfFirst {
          it is UserDynamicItem && it.id == dynamicId
        }
        if (tagIndex >= 0) {
          tabs.set(tagIndex, item)
          owner.attachedView?.updateTab(UserDetailTab.DYNAMICS, tabs.toList())
        }
        owner.attachedView?.showError(AppUtils.getErrorMessage(error))
      }
}
