package app.tellato

import android.content.Intent
import androidx.core.os.bundleOf
import app.dispatch.ActionTask
import app.filter3.ReviewPresenter
import app.jalriza.JalriZaPresenter
import app.home2.AutoFlipController
import app.profile.card.ProfileRouter
import app.rulemode.RuleModeStore
import app.share.SharePosterFactory
import app.tellato.comment.CommentDialogFragment
import app.videodetail.comment.PlayerController
import app.videodetail.share.SharePosterLauncher
import app.cyvano.ChatRoom
import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToActionBarView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import videodetail.EpisodeListController
import videodetail.FullscreenController

/** Bound function reference; [kind] selects which call is made on the bound receiver. */
class ActionFunction0(
   arity: Int,
   receiver: Any?,
   owner: Class<*>,
   name: String,
   signature: String,
   flags: Int,
   val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

   /**
    * The cast on the bound receiver must match the kind, or it throws ClassCastException.
    * Side-effect kinds return Unit and query kinds return their value. Any kind above 28 falls to
    * the RuleModeStore branch.
    */
   override fun invoke(): Any? {
      return when (kind) {
         0 -> {
            (receiver as TellaToFeedHolder).closePopups()
            Unit
         }
         1 -> {
            (receiver as TellaToFeedHolder).handleExited()
            Unit
         }
         2 -> {
            val holder = receiver as PlayerPopupHolder
            val controller = holder.controller
            // 2131887916 is a string resource id
            if (controller != null) {
               // When a controller is set it takes the text and the view is not touched.
               controller.invoke(2131887916)
            } else {
               holder.view.value.showText(2131887916)
            }
            Unit
         }
         3 -> (receiver as TellaToFeedViewHolder).buildLayoutSnapshot()
         // The receiver is not read here. The result is true only while the global play manager is
         // a BwExo2PlayerManager.
         4 -> PlayerFactory.getPlayManager() is BwExo2PlayerManager
         5 -> PlayerFactory.getPlayManager() is BwExo2PlayerManager
         6 -> {
            val presenter = receiver as TellaToRecommendPresenter
            // startAnchor is checked first, so "detail" wins even when feedCursor is also set.
            if (presenter.startAnchor != null) {
               "detail"
            } else if (presenter.recommendTag != null) {
               "channel"
            } else {
               "feed"
            }
         }
         7 -> {
            (receiver as WatchBatchSender).flushing = true
            Unit
         }
         8 -> {
            (receiver as TellaToActionBarView).resetLikeAnimation()
            Unit
         }
         9 -> {
            (receiver as JalriZaPresenter).onLoadFinished()
            Unit
         }
         10 -> {
            val router = receiver as ProfileRouter
            val fragment = router.fragment
            val context = fragment.requireContext()
            fragment.startActivity(Intent(context, HistoryActivity::class.java))
            Unit
         }
         11 -> {
            val controller = receiver as AutoFlipController
            // While the user is touching, this returns false without invoking onFlip at all.
            if (!controller.touchHelper.isTouching()) {
               val wantsFlip = controller.onFlip.invoke()
               val banner = controller.banner
               val idle = banner.viewPager2.scrollState == 0
               val shown = banner.isShown
               val pageCount = controller.pageCount
               // All four must hold: onFlip agrees, the pager is idle (scroll state 0), the banner
               // is shown and there are at least two pages.
               wantsFlip && idle && shown && pageCount > 1
            } else {
               false
            }
         }
         12 -> {
            val banner = (receiver as AutoFlipController).banner
            val itemCount = banner.itemCount
            // Skipping an empty banner avoids a modulo by zero. The index wraps from last to
            // first, e.g. currentItem 4 with itemCount 5 gives 0.
            if (itemCount != 0) {
               banner.setCurrentItem((banner.currentItem + 1) % itemCount)
            }
            Unit
         }
         13 -> {
            (receiver as ReviewPresenter).requestEditor()
            Unit
         }
         14 -> {
            (receiver as ReviewPresenter).deleteMyReview()
            Unit
         }
         15 -> VideoDetailActivity.computeBottomGap(receiver as VideoDetailActivity)
         16 -> VideoDetailActivity.getWatchedMillis(receiver as VideoDetailActivity)
         17 -> {
            (receiver as VideoDetailActivity).navigateToLogin()
            Unit
         }
         18 -> {
            val activity = receiver as VideoDetailActivity
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            Unit
         }
         19 -> {
            val controller = receiver as PlayerController
            if (controller.enabled) {
               // a video id of 0 means there is nothing to comment on
               val videoId = controller.videoIdProvider.invoke().takeIf { it != 0L }
               if (videoId != null) {
                  val fragmentManager = controller.activity.supportFragmentManager
                  // Showing after state is saved would commit too late and throw. The tag lookup
                  // keeps a second sheet from stacking on an open one.
                  if (!fragmentManager.isStateSaved
                     && fragmentManager.findFragmentByTag("short_drama_comment_sheet") == null) {
                     val commentCount = controller.commentCount
                     val sideHost = controller.ticker
                     val sheet = CommentDialogFragment()
                     sheet.arguments = bundleOf(
                        "video_id" to videoId,
                        "comment_count" to commentCount,
                        "side" to true
                     )
                     sheet.expandAnimator = sideHost
                     sheet.show(fragmentManager, "short_drama_comment_sheet")
                  }
               }
            }
            Unit
         }
         20 -> {
            val launcher = receiver as SharePosterLauncher
            val info = launcher.detailInfo.invoke()
            // With no detail info yet, nothing is shared.
            if (info != null) {
               val content = SharePosterFactory.fromVideoDetail(info)
               val request = launcher.buildShareLinkRequest(info)
               val posterController = launcher.posterController
               val motion = launcher.motion
               posterController.sharePoster(content, request, ActionTask(5, posterController, content, motion))
            }
            Unit
         }
         21 -> VideoDetailActivity.getWatchedMillis(receiver as VideoDetailActivity)
         22 -> VideoDetailActivity.computeBottomGap(receiver as VideoDetailActivity)
         23 -> {
            val episodeList = receiver as EpisodeListController
            // Yields null instead of throwing when currentIndex is outside the list.
            episodeList.episodes.getOrNull(episodeList.episodeIndex)
         }
         24 -> (receiver as VideoDetailActivity).currentSourceCode()
         25 -> VideoDetailActivity.computeBottomGap(receiver as VideoDetailActivity)
         26 -> {
            (receiver as FullscreenController).applyFullscreenLayout()
            Unit
         }
         27 -> {
            (receiver as FullscreenController).applyPortraitLayout()
            Unit
         }
         28 -> {
            (receiver as ChatRoom).exitRoom()
            Unit
         }
         else -> {
            val syncManager = (receiver as RuleModeStore).syncManager
            // No new sync request is queued while one is already running.
            if (!syncManager.syncState.isRunning()) {
               syncManager.syncRequests.submit(Unit)
            }
            Unit
         }
      }
   }
}
