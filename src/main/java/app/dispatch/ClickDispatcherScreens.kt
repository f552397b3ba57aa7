package app.dispatch

import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdListenerHub
import app.tellato.detail2.TellaToDetailPanel
import app.home2.ActionDispatcher
import app.player.ui.PlayerSurface
import app.player.ui.PlayerUiPolicies
import app.script.FetchScriptAction
import app.tellato.PlayerTaskAction
import app.tellato.FragmentItemCallback
import app.tellato.TellaToRecommendFactory
import app.tellato.TellaToFeedViewHolder
import app.tellato.TellaToFeedHolder
import app.tellato.VideoDetailController
import app.tellato.comment.CommentDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import kotlinx.coroutines.launch

/**
 * The click targets of [ClickDispatcher]'s R8 merge whose receivers the rebuilt classes give another
 * shape: the short-drama feed's fullscreen entry (kind 2, run by FragmentItemCallback.onFullscreenClick;
 * the card's fullscreen controller is a TellaToFeedHolder) and the fullscreen bar's comment button
 * (kind 1, on the card's VideoDetailController), the review reply sheet's dismiss (an AdListenerHub),
 * a home action dispatcher run with the clicked view and the detail panel's more-click. `kind` picks
 * the branch; kind 23 is the last.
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
                            val commentListener = controller.helper
                            val sheet = CommentDialogFragment()
                            sheet.arguments = bundleOf(
                                "video_id" to seriesId,
                                "comment_count" to commentCount,
                                "side" to true
                            )
                            sheet.expandAnimator = commentListener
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
                    holder.playerController.recoveryHandler.prepareForPlayback()
                    val callbacks = holder.listener as FragmentItemCallback
                    val fragment = callbacks.fragment
                    // Only one fullscreen session at a time. A non-null controller means
                    // fullscreen is already active.
                    if (fragment.holder == null) {
                        // The holder is looked up again by position. If no attached holder sits at
                        // that position, nothing happens.
                        val viewHolder = (fragment.bindingOrNull!! as FragmentTellaToRecommendBinding).feedList
                            .findViewHolderForAdapterPosition(bindingAdapterPosition)
                        val feedHolder = viewHolder as? TellaToFeedViewHolder
                        if (feedHolder != null) {
                            val coordinator = fragment.feedController
                            if (coordinator != null) {
                                // Preloading is stopped and the current position is stored with
                                // autoResume false before the holder is handed to fullscreen.
                                coordinator.prerenderer.cancel()
                                val currentPosition = coordinator.currentPosition
                                val resumeState = coordinator.playbackRequest
                                resumeState.pendingPosition = currentPosition
                                resumeState.wasPlaying = false
                            }
                            val activity = fragment.requireActivity()
                            val playbackKernelManager = fragment.kernelRouter
                            val playerFactory = fragment.sourceHolder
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
                            val fullscreen = TellaToFeedHolder(
                                activity,
                                feedHolder,
                                setup,
                                callbacks.fragment::onFullscreenExited
                            )
                            // The controller is stored and the back callback is enabled first, so
                            // a back press during the steps below reaches fullscreen handling.
                            fragment.holder = fullscreen
                            fragment.fullscreenBackCallback.isEnabled = true
                            fullscreen.isAttached = true
                            // Remember the window's look so it can be restored on exit.
                            val window = activity.window
                            val decorView = window.decorView
                            // These values are captured before applyFullscreenLayout runs further
                            // down, so they hold the feed's look rather than the fullscreen one.
                            fullscreen.systemUiVisibility = decorView.systemUiVisibility
                            val compat = WindowInsetsControllerCompat(window, decorView)
                            fullscreen.lightStatusBars = compat.isAppearanceLightStatusBars
                            fullscreen.lightNavigationBars = compat.isAppearanceLightNavigationBars
                            // layoutInDisplayCutoutMode exists only from API 28. On older devices
                            // savedCutoutMode is left unchanged.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                fullscreen.cutoutMode = window.attributes.layoutInDisplayCutoutMode
                            }
                            val exitHandler = PlayerTaskAction(fullscreen, 1)
                            feedHolder.isFullscreen = true
                            feedHolder.eventLogger = exitHandler
                            val pauseIndicator = feedHolder.binding.pauseIndicator
                            // The pause indicator's animation is cancelled and its properties
                            // reset, so no half-finished fade or scale shows in fullscreen.
                            pauseIndicator.animate().cancel()
                            pauseIndicator.visibility = View.GONE
                            pauseIndicator.alpha = 1.0f
                            pauseIndicator.scaleX = 1.0f
                            pauseIndicator.scaleY = 1.0f
                            feedHolder.detailUiController?.setHighlighted(true)
                            // RecyclerView must not recycle or rebind this holder to another item
                            // while it is shown fullscreen.
                            feedHolder.setIsRecyclable(false)
                            feedHolder.layoutHelper.binding.player.setRenderOffsetY(0.0f)
                            val playbackBinder = feedHolder.playerController
                            playbackBinder.fullscreen = true
                            // setFullscreen is called only when this holder's player currently
                            // owns playback.
                            if (playbackBinder.player.isPlaybackOwner) {
                                playbackBinder.setFullscreen(true)
                            }
                            val orientationController = fullscreen.popupManager
                            orientationController.bindPlayerListeners()
                            val player = fullscreen.detailPlayer
                            player.setControlChromeEnabled(true)
                            player.setPipButtonVisible(
                                PlayerUiPolicies.forSurface(
                                    if (feedHolder.playerConfig != null) PlayerSurface.DETAIL else PlayerSurface.FEED
                                ).pipEnabled
                            )
                            player.setCallbacks(fullscreen.primaryListener)
                            player.setEpisodePlaybackDelegate(fullscreen.secondaryListener)
                            // The top bar's cast opens the device picker through the callbacks' cast
                            // request (PlayerListener, the first commit's onCastClick).
                            player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.btn_cast)
                                ?.setOnClickListener { fullscreen.primaryListener.onCastRequest() }
                            fullscreen.setPlaylist(feedHolder.currentEpisodeIndex)
                            val detailController = fullscreen.panelState.value
                            val commentButton = detailController.player.findViewById<View>(2131362318)
                            if (commentButton != null) {
                                PlayerUiPolicies.forSurface(
                                    if (detailController.controller.playerConfig != null) PlayerSurface.DETAIL else PlayerSurface.FEED
                                )
                                commentButton.visibility = View.VISIBLE
                                // In fullscreen the comment button opens the comment sheet through
                                // kind 1 with the detail controller.
                                commentButton.setOnClickListener(ClickDispatcherScreens(detailController, 1))
                            }
                            feedHolder.binding.gestureOverlay.setEnabled(false)
                            // The observer runs in the view lifecycle scope and is cancelled when
                            // the fragment's view is destroyed.
                            lifecycleScope.launch { fullscreen.observePlayback() }
                            orientationController.lockOrientation(6, false)
                            // When a rotation is still pending, the fullscreen layout is not
                            // applied here.
                            if (orientationController.orientationLock.value == null) {
                                fullscreen.popupManager.applyFullscreenLayout()
                            }
                        }
                    }
                }
            }
            3 -> ((target as AdListenerHub).payload as BottomSheetDialog).dismiss()
            11 -> (target as ActionDispatcher).invoke(view)
            else -> (target as TellaToDetailPanel).onMoreClick?.invoke()
        }
    }
}
