/*
 * Implements a two-argument callback for the user detail screen, chosen by the type number:
 * syncing the header on page scroll, opening a video, or liking a rating.
 */
package userdetail

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity

class UserDetailLambda2(private val activity: UserDetailActivity, private val type: Int) :
  Function2<Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?): Any {
    when (type) {
      0 -> {
        val tab = p1 as UserDetailTab
        val offset = p2 as Int
        // Only the page on screen drives the header, so scroll offsets reported by other pages
        // leave it in place.
        if (tab.index == activity.binding.udPager.currentItem) {
          val headerController = activity.headerController
          headerController.stickyTop = offset
          headerController.onScrolled(offset)
        }
      }
      1 -> {
        val voiceId = p1 as Long
        // featured may be null and is passed on as is.
        val featured = p2 as Boolean?
        activity.presenter.onVideoClick(voiceId, featured)
      }
      else -> {
        val rating = p1 as Long
        val isLiked = p2 as Boolean
        activity.presenter.likeRating(rating, isLiked)
      }
    }
    return Unit
  }
}
