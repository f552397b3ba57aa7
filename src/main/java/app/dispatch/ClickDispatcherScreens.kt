package app.dispatch

import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdListenerHub
import app.banner2.BannerRouter
import app.home2.ActionDispatcher
import app.player.ui.PlayerSurface
import app.player.ui.PlayerUiPolicies
import app.script.FetchScriptAction
import app.tellato.FullscreenAction
import app.tellato.RecommendFeedCallbacks
import app.tellato.TellaToRecommendFactory
import app.tellato.TellaToFeedViewHolder
import app.tellato.TellaToFullscreenController
import app.tellato.VideoDetailController
import app.tellato.comment.CommentDialogFragment
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import kotlinx.coroutines.launch

/**
 * The click targets of [ClickDispatcher]'s R8 merge whose receivers the rebuilt classes give another
 * shape: the short-drama feed's fullscreen entry and its comment button (TellaToFeedViewHolder,
 * TellaToFullscreenController, VideoDetailController), the ad listener hub's dialog, the home action
 * dispatcher's performAction and the banner router's more-click. Nothing builds these kinds yet;
 * they wait on those classes. `kind` picks the branch; kind 23 is the last.
 */
class ClickDispatcherScreens(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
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
                                commentButton.setOnClickListener(ClickDispatcherScreens(detailController, 1))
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
            11 -> (target as ActionDispatcher).performAction()
            else -> (target as BannerRouter).onMoreClick?.invoke()
        }
    }
}
