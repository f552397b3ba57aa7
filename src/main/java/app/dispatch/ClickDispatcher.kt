package app.dispatch

import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdListenerHub
import app.reflect.runLibraryLambda
import app.banner2.BannerRouter
import app.home2.ActionDispatcher
import app.danmaku.PlaybackSource
import app.playback4.PlaybackSpeedStore
import player.sleeptimer.ConfirmDialog
import app.player.ui.PlayerSurface
import app.player.ui.PlayerUiPolicies
import app.promo.DetailPromoController
import app.promo.DelayedPromoTask
import app.promo.LoadPromoRewardConfigTask
import app.layout2.DanmakuInputPanel
import app.script.FetchScriptAction
import app.tellato.ActionFunction0
import app.tellato.FullscreenAction
import app.tellato.RecommendFeedCallbacks
import app.tellato.TellaToRecommendFactory
import app.tellato.TellaToFeedViewHolder
import app.tellato.TellaToFullscreenController
import app.tellato.VideoDetailController
import app.tellato.comment.CommentDialogFragment
import app.tracking.AdEventType
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.databinding.DialogReviewReplyInputBinding
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackNavBarView
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToEmptyView
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToNavigationBar
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventHeroView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelHeroView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.preview.TaskMallPreviewView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskLimitedBannerView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskListCardView
import com.smartdigimkt.sdk.basead.ui.h5template.WTWebViewSplashATView
import kotlinx.coroutines.launch

/**
 * One listener class for many click targets. `kind` picks the branch, and `target` must be the
 * type that branch casts to, or the click throws ClassCastException.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as OfflinePlayerActivity).onBackPressedDispatcher.onBackPressed()
            1 -> {
                // Opens the comment sheet for the bound item unless one is already showing.
                val controller = target as VideoDetailController
                val holder = controller.controller
                val item = holder.currentItem
                if (item != null) {
                    // findFragment throws when the view is not inside a fragment. runCatching
                    // turns that into null, so the tap does nothing.
                    val fragment = runCatching { FragmentManager.findFragment<Fragment>(holder.itemView) }.getOrNull()
                    if (fragment != null) {
                        val childFragmentManager = fragment.childFragmentManager
                        // The tag check stops repeated taps from stacking sheets. It must match
                        // the tag passed to show below.
                        if (childFragmentManager.findFragmentByTag("short_drama_comment_sheet") == null) {
                            val seriesId = item.seriesId
                            val commentCount = item.commentCount
                            val commentListener = controller.commentListener
                            val sheet = CommentDialogFragment()
                            sheet.arguments = bundleOf(
                                "video_id" to seriesId,
                                "comment_count" to commentCount,
                                "side" to true
                            )
                            sheet.listener = commentListener
                            sheet.show(childFragmentManager, "short_drama_comment_sheet")
                        }
                    }
                }
            }
            2 -> {
                // Enters fullscreen playback for the tapped feed item.
                val holder = target as TellaToFeedViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, which means the holder is not bound to an item
                // right now, so the tap is ignored.
                if (bindingAdapterPosition != -1) {
                    holder.playbackBinder.cancelPendingActions()
                    val callbacks = holder.callbacks as RecommendFeedCallbacks
                    val fragment = callbacks.fragment
                    // Only one fullscreen session at a time. A non-null controller means
                    // fullscreen is already active.
                    if (fragment.fullscreenController == null) {
                        // The holder is looked up again by position. If no attached holder sits at
                        // that position, nothing happens.
                        val viewHolder = (fragment.nullableBinding!! as FragmentTellaToRecommendBinding).feedList
                            .findViewHolderForAdapterPosition(bindingAdapterPosition)
                        val feedHolder = viewHolder as? TellaToFeedViewHolder
                        if (feedHolder != null) {
                            val coordinator = fragment.playbackCoordinator
                            if (coordinator != null) {
                                // Preloading is stopped and the current position is stored with
                                // autoResume false before the holder is handed to fullscreen.
                                coordinator.preloader.cancel()
                                val currentPosition = coordinator.currentPosition
                                val resumeState = coordinator.resumeState
                                resumeState.position = currentPosition
                                resumeState.autoResume = false
                            }
                            val activity = fragment.requireActivity()
                            val playbackKernelManager = fragment.kernelRouter
                            val playerFactory = fragment.playerFactory()
                            val playbackSpeedStore = fragment.playbackSpeedStore
                            val playbackPreferenceStore = fragment.playbackPreferenceStore
                            val playbackSettingsCommitter = fragment.kernelController
                            val fragmentAction = TellaToRecommendFactory(fragment, 3)
                            val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
                            val setup = FetchScriptAction(
                                playbackKernelManager,
                                playerFactory,
                                playbackSpeedStore,
                                playbackPreferenceStore,
                                playbackSettingsCommitter,
                                fragmentAction,
                                lifecycleScope
                            )
                            val fullscreen = TellaToFullscreenController(
                                activity,
                                feedHolder,
                                setup,
                                callbacks.fragment::onFullscreenExited
                            )
                            // The controller is stored and the back callback is enabled first, so
                            // a back press during the steps below reaches fullscreen handling.
                            fragment.fullscreenController = fullscreen
                            fragment.fullscreenBackCallback.isEnabled = true
                            fullscreen.active = true
                            // Remember the window's look so it can be restored on exit.
                            val window = activity.window
                            val decorView = window.decorView
                            // These values are captured before applyFullscreenLayout runs further
                            // down, so they hold the feed's look rather than the fullscreen one.
                            fullscreen.savedSystemUiVisibility = decorView.systemUiVisibility
                            val compat = WindowInsetsControllerCompat(window, decorView)
                            fullscreen.savedLightStatusBars = compat.isAppearanceLightStatusBars
                            fullscreen.savedLightNavigationBars = compat.isAppearanceLightNavigationBars
                            // layoutInDisplayCutoutMode exists only from API 28. On older devices
                            // savedCutoutMode is left unchanged.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                fullscreen.savedCutoutMode = window.attributes.layoutInDisplayCutoutMode
                            }
                            val exitHandler = FullscreenAction(fullscreen, 1)
                            feedHolder.isFullscreen = true
                            feedHolder.fullscreenExitHandler = exitHandler
                            val pauseIndicator = feedHolder.binding.pauseIndicator
                            // The pause indicator's animation is cancelled and its properties
                            // reset, so no half-finished fade or scale shows in fullscreen.
                            pauseIndicator.animate().cancel()
                            pauseIndicator.visibility = View.GONE
                            pauseIndicator.alpha = 1.0f
                            pauseIndicator.scaleX = 1.0f
                            pauseIndicator.scaleY = 1.0f
                            feedHolder.controlsOverlay?.setHidden(true)
                            // RecyclerView must not recycle or rebind this holder to another item
                            // while it is shown fullscreen.
                            feedHolder.setIsRecyclable(false)
                            feedHolder.playerSlot.binding.player.setRenderOffsetY(0.0f)
                            val playbackBinder = feedHolder.playbackBinder
                            playbackBinder.inFullscreen = true
                            // setFullscreen is called only when this holder's player currently
                            // owns playback.
                            if (playbackBinder.player.isPlaybackOwner()) {
                                playbackBinder.setFullscreen(true)
                            }
                            val orientationController = fullscreen.orientationController
                            orientationController.enable()
                            val player = fullscreen.player
                            player.setControlChromeEnabled(true)
                            player.setPipButtonVisible(
                                PlayerUiPolicies.forSurface(
                                    if (feedHolder.detailSource != null) PlayerSurface.DETAIL else PlayerSurface.FEED
                                ).pipEnabled
                            )
                            player.setCallbacks(fullscreen.playerCallbacks)
                            player.setEpisodePlaybackDelegate(fullscreen.episodeDelegate)
                            fullscreen.applyEpisodeState(feedHolder.episodeState)
                            val detailController = fullscreen.detailController
                            val commentButton = detailController.contentView.findViewById<View>(2131362318)
                            if (commentButton != null) {
                                PlayerUiPolicies.forSurface(
                                    if (detailController.holder.detailSource != null) PlayerSurface.DETAIL else PlayerSurface.FEED
                                )
                                commentButton.visibility = View.VISIBLE
                                // In fullscreen the comment button opens the comment sheet through
                                // kind 1 with the detail controller.
                                commentButton.setOnClickListener(ClickDispatcher(detailController, 1))
                            }
                            feedHolder.gestureHelper.setEnabled(false)
                            // The observer runs in the view lifecycle scope and is cancelled when
                            // the fragment's view is destroyed.
                            lifecycleScope.launch { fullscreen.observePlayback() }
                            orientationController.requestOrientation(6, false)
                            // When a rotation is still pending, the fullscreen layout is not
                            // applied here.
                            if (!orientationController.awaitingRotation) {
                                fullscreen.applyFullscreenLayout()
                            }
                        }
                    }
                }
            }
            3 -> (target as AdListenerHub).dialog.dismiss()
            4 -> (target as TellaToEmptyView).onRetry?.invoke()
            5 -> (target as TellaToNavigationBar).onBackClick?.invoke()
            6 -> (target as SideDrawerDialogFragment).dismiss()
            7 -> (target as WTWebViewSplashATView).a(view)
            8 -> (target as NoticeDetailActivity).finish()
            9 -> (target as OrderListActivity).finish()
            // The clear-text end icon of a material text field: the existing Editable is cleared
            // in place and the icon refreshed (ClearTextEndIconDelegate's own click listener).
            10 -> runLibraryLambda(
                Class.forName("com.google.android.material.textfield.ClearTextEndIconDelegate"),
                "lambda\$new\$0", arrayOf(View::class.java), target, view
            )
            11 -> (target as ActionDispatcher).performAction()
            // Toggles between masked and plain text, keeping the cursor position: the password
            // end icon of a material text field (PasswordToggleEndIconDelegate's own listener).
            12 -> runLibraryLambda(
                Class.forName("com.google.android.material.textfield.PasswordToggleEndIconDelegate"),
                "lambda\$new\$0", arrayOf(View::class.java), target, view
            )
            13 -> (target as PlaylistSquareTabFragment).presenter.onMyPlaylistClick()
            14 -> (target as ThemePlaylistAllActivity).finish()
            15 -> (target as FetchScriptAction).resolverFactory.invoke()
            16 -> (target as TaskEventHeroView).onBackTapped?.invoke()
            17 -> {
                val dialog = target as ConfirmDialog
                // The listener is removed before confirming, so a second tap before dismissal
                // cannot run onConfirm twice.
                view.setOnClickListener(null)
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            18 -> (target as FeedbackSubmitActivity).presenter.submit()
            19 -> (target as TaskLevelActivity).presenter.load()
            20 -> (target as TaskLevelHeroView).onBackTapped?.invoke()
            21 -> (target as HelpFeedbackNavBarView).onBackClick?.invoke()
            22 -> (target as ActionFunction0).invoke()
            23 -> (target as BannerRouter).onMoreClick?.invoke()
            24 -> (target as TaskMallPreviewView).onMoreTapped?.invoke()
            25 -> (target as TaskLimitedBannerView).onJoinTapped?.invoke()
            26 -> {
                val card = target as TaskListCardView
                card.expanded = true
                card.render()
            }
            27 -> {
                val controller = target as DetailPromoController
                var promo = controller.promo
                if (promo != null) {
                    // A promo counts only while its reveal is enabled (its image loaded). Otherwise the click is ignored
                    // and nothing is tracked.
                    if (!controller.isRevealEnabled) {
                        promo = null
                    }
                    if (promo != null) {
                        controller.tracker.recordPromoImpression(ad.event.AdEventType.CLICK, promo.id)
                        // Branches on the action's ordinal 0 to 3. Any other ordinal throws.
                        when (promo.action.ordinal) {
                            0 -> {
                                val loader = controller.gestureTracker
                                // Only one load runs at a time, and none starts after the loader
                                // is released.
                                if (!loader.loading && !loader.stopped) {
                                    loader.loading = true
                                    // Each request gets the next count, so the timeout task and
                                    // the load share one id. For example, after two requests the
                                    // next id is 3.
                                    val requestId = loader.currentToken + 1
                                    loader.currentToken = requestId
                                    // Gives up on the request after ten seconds.
                                    val timeoutTask = DelayedPromoTask(requestId, loader, 0)
                                    loader.handler.postDelayed(timeoutTask, 10000L)
                                    // The posted task is kept in timeoutTask, so the loader can
                                    // reach the one belonging to the current request.
                                    loader.timeoutTask = timeoutTask
                                    loader.scope.launch { LoadPromoRewardConfigTask(loader, requestId).run() }
                                }
                            }
                            1 -> BannerRouter.routeByType(
                                controller.activity, "app_page", promo.target, "", HomeRouteEntry.KING_KONG, ""
                            )
                            2 -> BannerRouter.routeByType(
                                controller.activity, "webView", promo.target, "", HomeRouteEntry.KING_KONG, ""
                            )
                            3 -> BannerRouter.openExternalApp(controller.activity, promo.target)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            // This kind is built only by the secondary constructor, where target is the callback
            // itself.
            28 -> (target as Function0<*>).invoke()
            else -> {
                val bridge = target as DanmakuInputPanel
                val editText = (bridge.binding as DialogReviewReplyInputBinding).reviewReplyInput
                var content: String = ""
                val editable = editText.text
                if (editable != null) {
                    // Trimming means whitespace-only input becomes empty. A null Editable leaves
                    // the content empty.
                    content = editable.toString().trim()
                }
                // Empty content is never submitted.
                if (content.length > 0) {
                    (bridge.onSubmit as (String) -> Unit).invoke(content)
                }
            }
        }
    }

    // Wraps a plain callback; a click invokes it.
    constructor(function: Function0<*>) : this(function, 28)
}
