/*
 * Drives the seek-time overlay of the detail progress view. Construction registers this object as
 * the view's SeekListener and passes it the buffered-progress source. updateSeekTime writes the
 * current and total time label. hideOverlay restores the views that were faded while seeking, and
 * it acts only after overlayShown has been set to true.
 */
package app.player.seek

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.tellato.detail2.SeekListener
import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToDetailSeekOverlayBinding
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailProgressView

class SeekOverlayController(
    val binding: ViewTellaToDetailSeekOverlayBinding,
    progressView: TellaToDetailProgressView,
    val overlayViews: () -> List<View>,
    val onOverlayVisibilityChanged: (Boolean) -> Unit,
    private val getDurationMs: () -> Long,
    getSourceProgress: () -> Float,
    val onPreviewSeek: (Float) -> Unit
) : SeekListener {

    private val context = binding.root.context
    private val seekingAccentColor = ContextCompat.getColor(context, 2131101010)
    var overlayShown = false

    companion object {
        @JvmStatic
        fun fadeView(view: View, targetAlpha: Float, duration: Long) {
            view.animate().cancel()
            view.animate().alpha(targetAlpha).setDuration(duration).start()
        }
    }

    init {
        progressView.seekListener = this
        progressView.bufferedProvider = getSourceProgress
    }

    fun hideOverlay() {
        // Repeated calls do nothing until overlayShown is set to true again.
        if (!overlayShown) return
        overlayShown = false
        for (view in overlayViews()) {
            view.animate().cancel()
            view.alpha = 1f
        }
        onOverlayVisibilityChanged(false)
        binding.root.animate().cancel()
        // INVISIBLE keeps the overlay's layout space, so showing it again needs no relayout.
        binding.root.visibility = View.INVISIBLE
    }

    fun updateSeekTime(progress: Float) {
        val durationMs = getDurationMs()
        binding.sdSeekTime.visibility = if (durationMs > 0) View.VISIBLE else View.GONE
        if (durationMs <= 0) return
        val currentMs =
            if (durationMs > 0) (progress.coerceIn(0f, 1f) * durationMs).toLong() else 0L
        val current = AppHelpers.formatDuration(currentMs)
        val total = AppHelpers.formatDuration(durationMs)
        val fullText = context.getString(R.string.sd_seek_time_format, current, total)
        val spannable = SpannableStringBuilder(fullText)
        // The accent and bold spans cover the first current.length characters, so
        // sd_seek_time_format must begin with the current time for them to mark it.
        spannable.setSpan(
            ForegroundColorSpan(seekingAccentColor),
            0,
            current.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.sdSeekTime.text = spannable
        binding.sdSeekPreview.visibility
    }
}
