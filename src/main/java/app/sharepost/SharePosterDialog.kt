/*
 * Full-screen dialog that shows one poster with save and send buttons that call the controller. It
 * fits the poster into the screen height left over and animates it in on first draw. Back, the
 * scrim and the close button all call setPosterLoaded(true), which fades and scales the content
 * out before dismissing; setPosterLoaded(false) dismisses at once. The dismissing flag lets each
 * close run only once, until the dismiss listener clears it so a later close can run.
 */
package app.sharepost

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.databinding.DialogSharePosterBinding
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterView

internal class SharePosterDialog(
    private val activity: Activity,
    private val content: SharePosterContent,
    internal val listener: SharePosterController,
) : ComponentDialog(activity, R.style.Theme_BwVideo_SharePoster), SharePosterHost {
    private val binding = DialogSharePosterBinding.inflate(layoutInflater)
    private var dismissing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = binding
        setContentView(dialog.root)
        // Outside touches do not cancel the dialog directly; the scrim's click handler runs the
        // animated close instead.
        setCanceledOnTouchOutside(false)
        onBackPressedDispatcher.addCallback(this) {
            setPosterLoaded(true)
        }
        dialog.shareScrim.setOnClickListener { setPosterLoaded(true) }
        dialog.shareClose.setOnClickListener { setPosterLoaded(true) }
        dialog.shareActions.shareActionSave.setOnClickListener { listener.saveToAlbum(this) }
        dialog.shareActions.shareActionSend.setOnClickListener { listener.share(this) }
        setOnDismissListener { dismissing = false }
        val resources = context.resources
        val decorView = activity.window.decorView
        // The decor view reports a height of 0 before layout, so the display height is used then.
        val screenHeight = decorView.height.takeIf { it > 0 }
            ?: resources.displayMetrics.heightPixels
        val insets = ViewCompat.getRootWindowInsets(decorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
        val actions = dialog.shareActions.root
        // Zero measure specs are UNSPECIFIED, so the action row reports its natural height for the
        // subtraction below.
        actions.measure(0, 0)
        // The poster gets what is left after system bars, margins and the action row.
        val reservedHeight = (insets?.top ?: 0) + (insets?.bottom ?: 0) +
            resources.getDimensionPixelSize(R.dimen.share_vertical_margin) * 2 +
            resources.getDimensionPixelSize(R.dimen.share_content_spacing) +
            resources.getDimensionPixelSize(R.dimen.share_close_size) +
            resources.getDimensionPixelSize(R.dimen.share_actions_margin)
        // Example: a 2000 px screen with insets of 80 and 40, a margin of 24 twice, spacing 16,
        // close 40 and an actions margin of 16 reserves 240 px. With a 160 px action row, the
        // poster may be 1600 px tall; a negative result is clamped to 0.
        val maxHeight = screenHeight - (actions.measuredHeight + reservedHeight)
        dialog.sharePosterFrame.maxContentHeight = if (maxHeight >= 0) maxHeight else 0
        getPosterView().bindContent(content)
        val targetScale = ResourcesCompat.getFloat(resources, R.dimen.share_open_scale)
        val duration = resources.getInteger(R.integer.share_open_duration).toLong()
        // Scrim and content start invisible and scaled to share_open_scale, the state the reveal
        // animates from. The close animation returns to the same scale.
        dialog.shareScrim.alpha = 0f
        dialog.shareContent.alpha = 0f
        dialog.shareContent.scaleX = targetScale
        dialog.shareContent.scaleY = targetScale
        // Waiting for the first pre-draw starts the reveal after layout, when the content has its
        // final size.
        OneShotPreDrawListener.add(
            dialog.shareContent,
            // Arguments: the view, the scrim (fades in), the duration, the content (fades and scales in).
            RevealAnimator(dialog.shareContent, dialog.shareScrim, duration, dialog.shareContent),
        )
    }

    override fun onStart() {
        super.onStart()
        window?.also { window ->
            WindowStyler.styleTransparentWindow(window, false)
        }
    }

    override fun getPosterView(): SharePosterView = binding.sharePoster

    override fun showShareLink(link: ShareLink) {
        getPosterView().setLink(link)
    }

    override fun setPosterLoaded(loaded: Boolean) {
        // Back, the scrim and close can all fire during one close; only the first call proceeds
        // until the dismiss listener resets the flag.
        if (dismissing) return
        dismissing = true
        // A dialog that is not showing has nothing to animate, so it is dismissed directly.
        if (!loaded || !isShowing) {
            dismissImmediately()
            return
        }
        val resources = context.resources
        val duration = resources.getInteger(R.integer.share_close_duration).toLong()
        val targetScale = ResourcesCompat.getFloat(resources, R.dimen.share_open_scale)
        binding.shareScrim.animate().alpha(0f).setDuration(duration).start()
        binding.shareContent.animate()
            .alpha(0f)
            .scaleX(targetScale)
            .scaleY(targetScale)
            .setDuration(duration)
            .withEndAction { dismissImmediately() }
            .start()
    }

    private fun dismissImmediately() {
        // Running fades are stopped first. The isShowing check then keeps a second call from
        // dismissing again, and any exception from dismiss is dropped.
        binding.shareScrim.animate().cancel()
        binding.shareContent.animate().cancel()
        if (!isShowing) return
        runCatching { dismiss() }
    }
}
