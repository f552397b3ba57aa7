/*
 * Calls one fixed action, chosen by kind, on the receiver bound at construction, so a single class
 * can serve as many no-argument callbacks. invoke casts the receiver to the type that kind
 * expects. It then either runs a side effect and returns Unit, or returns a computed value: a
 * layout snapshot, a Boolean, a source label, an episode or a source code. Kinds 4 and 5 do not
 * use the receiver. Kind and receiver never change after construction.
 */
package app.tellato

import android.content.Intent
import app.filter3.ReviewPresenter
import app.jalriza.JalriZaPresenter
import app.home2.AutoFlipController
import app.profile.card.ProfileRouter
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
    * Side-effect kinds return Unit and query kinds return their value.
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
         3 -> (receiver as TellaToFeedViewHolder).buildLayoutSnapshot()
         // Kinds 4 and 5 give the same result: true only when PlayerFactory's current play manager
         // is a BwExo2PlayerManager.
         4 -> PlayerFactory.getPlayManager() is BwExo2PlayerManager
         5 -> PlayerFactory.getPlayManager() is BwExo2PlayerManager
         6 -> {
            val presenter = receiver as TellaToRecommendPresenter
            // The order of checks sets precedence: with both startAnchor and recommendTag set the
            // label is "detail", and with neither it is "feed".
            if (presenter.startAnchor != null) {
               "detail"
            } else if (presenter.recommendTag != null) {
               "channel"
            } else {
               "feed"
            }
         }
         // Only sets the flag; nothing is sent from here.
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
            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context.
            val context = fragment.requireContext()
            fragment.startActivity(Intent(context, HistoryActivity::class.java))
            Unit
         }
         12 -> {
            val banner = (receiver as AutoFlipController).banner
            val itemCount = banner.itemCount
            // Skips an empty banner, where the modulo would divide by zero; otherwise it wraps, so
            // with 5 items at index 4 the next index is (4 + 1) % 5 = 0.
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
         17 -> {
            (receiver as VideoDetailActivity).navigateToLogin()
            Unit
         }
         18 -> {
            val activity = receiver as VideoDetailActivity
            // Unlike kind 17, this starts LoginActivity directly, using the activity as the Intent
            // context.
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            Unit
         }
         23 -> {
            val episodeList = receiver as EpisodeListController
            // getOrNull yields null instead of throwing when episodeIndex is outside the list, for
            // example index 3 with 3 episodes.
            episodeList.episodes.getOrNull(episodeList.episodeIndex)
         }
         24 -> (receiver as VideoDetailActivity).currentSourceCode()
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
         // Kinds 2, 11, 15, 16, 19 to 22, 25 and those above 28 (receivers the rebuilt classes give
         // another shape) stand in ActionFunction0Screens; nothing builds them.
         else -> throw NoWhenBranchMatchedException()
      }
   }
}
