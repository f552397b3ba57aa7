package app.tellato

import androidx.core.os.bundleOf
import app.dispatch.ActionTask
import app.home2.AutoFlipController
import app.rulemode.RuleModeStore
import app.share.SharePosterFactory
import app.tellato.comment.CommentDialogFragment
import app.videodetail.comment.PlayerController
import app.videodetail.share.SharePosterLauncher
import app.tellato.view.FloatingTip
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The kinds of [ActionFunction0]'s R8 merge whose receivers the rebuilt classes give another
 * shape: the player popup's text (PlayerPopupHolder's controller, else its tip), the banner
 * auto-flip check (AutoFlipController schedules its own), the video detail page's static helpers
 * (computeBottomGap, getWatchedMillis) and share poster launcher, the detail comment button
 * (PlayerController) and the rule-mode retry request (RuleModeStore's RuleSyncManager).
 */
class ActionFunction0Screens(
   arity: Int,
   receiver: Any?,
   owner: Class<*>,
   name: String,
   signature: String,
   flags: Int,
   val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
   override fun invoke(): Any? {
      return when (kind) {
         2 -> {
            val holder = receiver as PlayerPopupHolder
            val controller = holder.controller
            // 2131887916 is a string resource id
            if (controller != null) {
               // When a controller is set it takes the text and the view is not touched.
               controller.invoke(2131887916)
            } else {
               (holder.lazyView.value as FloatingTip).showText(2131887916)
            }
            Unit
         }
         11 -> {
            val controller = receiver as AutoFlipController
            // While the user is touching, this returns false without invoking onFlip at all.
            if (!controller.touchHelper.isTouching()) {
               val wantsFlip = controller.isHostQuiet() == true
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
         15 -> VideoDetailActivity.computeBottomGap(receiver as VideoDetailActivity)
         16 -> VideoDetailActivity.getWatchedMillis(receiver as VideoDetailActivity)
         19 -> {
            val controller = receiver as PlayerController
            if (controller.attached) {
               // a video id of 0 means there is nothing to comment on
               val videoId = controller.positionProvider.invoke().takeIf { it != 0L }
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
                     sheet.listener = controller.callbacks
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
               val content = SharePosterFactory.createPoster(info)
               val request = launcher.buildShareLinkRequest(info)
               val posterController = launcher.posterController
               val motion = launcher.motion
               posterController.show(content, request, ActionTask(5, posterController, content, motion))
            }
            Unit
         }
         21 -> VideoDetailActivity.getWatchedMillis(receiver as VideoDetailActivity)
         22 -> VideoDetailActivity.computeBottomGap(receiver as VideoDetailActivity)
         25 -> VideoDetailActivity.computeBottomGap(receiver as VideoDetailActivity)
         else -> {
            val syncManager = (receiver as RuleModeStore).repository
            // A retry is asked for only while the sync loop still runs; its conflated channel holds
            // at most one request.
            if (!syncManager.syncFinished.isCompleted) {
               syncManager.retryRequests.trySend(Unit)
            }
            Unit
         }
      }
   }
}
