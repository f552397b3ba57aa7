/*
 * Shows a share poster in a full-screen dialog whose side panel slides in from the right edge and
 * slides back out before the dialog is dismissed. onCreate sizes the panel, binds the poster,
 * registers motion.callback and starts the slide-in once the panel has been laid out. Back presses
 * and the motion callback both call setPosterLoaded(true), which runs the slide-out and then the
 * cleanup. The cleanup releases the slide delegate, resets motion and dismisses the dialog.
 * hideRequested lets only the first such request run, and motionReset makes the motion reset
 * happen once, whether cleanup or the dismiss listener gets there first.
 */
package app.sharepost

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.databinding.DialogShareSidePanelBinding
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterView
import panelmotion.PanelMotion
import slidepanel.SlidePanelAnimator

internal class ShareSidePanelDialog(
    private val activity: Activity,
    private val content: SharePosterContent,
    internal val listener: SharePosterController,
    internal val motion: PanelMotion,
) : ComponentDialog(activity, R.style.Theme_BWAndroidVideo_SharePanelFullScreen), SharePosterHost {

    /**
     * Declared before slidePanel because slidePanel's initializer reads binding.shareSidePanel,
     * and Kotlin runs property initializers in declaration order.
     */
    private val binding: DialogShareSidePanelBinding =
        DialogShareSidePanelBinding.inflate(layoutInflater)

    /**
     * The animator drives shareSidePanel and is handed motion::onPanelMoved as its callback.
     */
    @JvmField internal val slidePanel = SlidePanelAnimator(binding.shareSidePanel, motion::onPanelMoved)
    /**
     * Set by whichever of the dismiss listener or setPosterLoaded's cleanup runs first, so the
     * other skips its motion reset.
     */
    private var motionReset = false

    // Makes the hide request one-shot.
    internal var hideRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Touches outside the dialog do not cancel it, so dismissal goes through the click
        // listeners, back press or the motion callback.
        setCanceledOnTouchOutside(false)
        // Back presses slide the panel out rather than dismissing the dialog directly.
        onBackPressedDispatcher.addCallback(this) { setPosterLoaded(true) }

        // decorView width is 0 before the activity window is laid out, so the display width is
        // used then. For example, a 1920 px window and a resource value of 0.4 give a 768 px
        // panel.
        val res = context.resources
        // The panel width is a fraction of the host activity's window width.
        val windowWidth = activity.window.decorView.width.takeIf { it > 0 }
            ?: res.displayMetrics.widthPixels
        val panelWidth =
            (windowWidth * ResourcesCompat.getFloat(res, R.dimen.d2_share_panel_width)).toInt()
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout with the new width.
        binding.shareSidePanel.layoutParams =
            binding.shareSidePanel.layoutParams.also { it.width = panelWidth }
        // Start fully off-screen so the panel can slide in.
        slidePanel.value.translationX = panelWidth.toFloat()

        binding.shareSideRoot.setOnClickListener(ActionClickListener(this, 0))
        binding.shareSideClose.setOnClickListener(ActionClickListener(this, 1))
        binding.shareSideActions.shareActionSave.setOnClickListener(ActionClickListener(this, 2))
        binding.shareSideActions.shareActionSend.setOnClickListener(ActionClickListener(this, 3))
        // The cast requires the send button's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        val sendParams = binding.shareSideActions.shareActionSend.layoutParams as LinearLayout.LayoutParams
        sendParams.marginStart = res.getDimensionPixelSize(R.dimen.action_sheet_icon_gap)
        binding.shareSideActions.shareActionSend.layoutParams = sendParams

        // Covers dismissals that bypass setPosterLoaded. It sets motionReset so a slide-out
        // finishing later does not reset motion again; unlike that path, it does not call
        // motion.setProgress(0f).
        setOnDismissListener {
            motionReset = true
            motion.callback = null
            motion.player.setRenderTransform(1f, 0f, 0f)
        }

        getPosterView().bindContent(content)
        // From here on, any motion callback hides the panel through the one-shot path in
        // setPosterLoaded.
        motion.callback = { setPosterLoaded(true) }
        motion.player.hideControlsForOverlay()

        val panel = binding.shareSidePanel
        // The slide-in needs the panel's final size, so it starts at once only when no layout is
        // pending. Otherwise it waits for the next layout change.
        if (panel.isLaidOut && !panel.isLayoutRequested) {
            slidePanel.animateSlide(true) {}
        } else {
            panel.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so later layout changes do not
                        // restart the slide-in.
                        v.removeOnLayoutChangeListener(this)
                        slidePanel.animateSlide(true) {}
                    }
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window styling is applied again when the dialog returns to
        // the foreground.
        window?.let { WindowStyler.styleTransparentWindow(it, true) }
    }

    override fun getPosterView(): SharePosterView = binding.shareSidePoster

    override fun showShareLink(shareLink: ShareLink) {
        getPosterView().setLink(shareLink)
    }

    /**
     * Only the first call with loaded = true gets through; repeats return here. A call with false
     * always continues and takes the immediate path, even after an earlier hide.
     */
    override fun setPosterLoaded(loaded: Boolean) {
        if (hideRequested && loaded) return
        hideRequested = true
        // Animates out only when there is a visible, laid-out panel to move; otherwise it cleans
        // up at once.
        if (loaded && isShowing && binding.shareSidePanel.isLaidOut) {
            slidePanel.animateSlide(false) {
                slidePanel.delegate.release()
                if (!motionReset) {
                    motionReset = true
                    motion.setProgress(0f)
                    motion.callback = null
                    motion.player.setRenderTransform(1f, 0f, 0f)
                }
                // The dialog may have been dismissed while the slide ran, so isShowing is checked
                // again, and runCatching discards any exception thrown by dismiss.
                if (isShowing) {
                    runCatching { dismiss() }
                }
            }
        } else {
            // Performs the same cleanup as the animation's end action, but without sliding.
            slidePanel.delegate.release()
            if (!motionReset) {
                motionReset = true
                motion.setProgress(0f)
                motion.callback = null
                motion.player.setRenderTransform(1f, 0f, 0f)
            }
            if (isShowing) {
                runCatching { dismiss() }
            }
        }
    }
}
