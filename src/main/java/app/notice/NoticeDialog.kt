/*
 * Full-screen notice popup that fills the title, intro, action button and optional cover from a
 * NoticePopup, then fades and scales the body in on start. Layout listeners on the body and the
 * scroll view, a scroll listener and the root's metrics callback keep the body offset and the
 * bottom scroll fade in step with size changes. The action button sets detailPending before
 * dismissing, and dismiss runs onDismissCallback only in that case. A failed cover load clears
 * coverPending, which also turns off showCover.
 */
package app.notice

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.PathInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.dispatch.LambdaInvoker
import app.insets.UiCallbackAdapter
import coil3.load
import coil3.request.Disposable
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import com.pelrarix.bwandroidvideo.databinding.DialogNoticePopupBinding

class NoticeDialog(context: Context, val notice: NoticePopup, val scale: Float) : Dialog(context, R.style.Theme_App_NoticeDialog) {
    lateinit var binding: DialogNoticePopupBinding

    /**
     * True only when a cover URL is present; onCreate or a failed load sets it to false.
     */
    var coverPending = !notice.coverUrl.isNullOrBlank()
    var coverRequest: Disposable? = null

    /** Whether the layout leaves room for the cover: true while a cover is loading or shown. */
    val showCover: Boolean
        get() = coverPending

    /** Cover height over card width (16:9). */
    val coverAspectRatio = 0.5625f

    /** The sizes applied last by the metrics callback; null before the first layout. */
    var appliedLayout: NoticeLayout? = null

    var onDismissCallback: ActionRunnable? = null
    var detailPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNoticePopupBinding.inflate(layoutInflater)
        setContentView(binding.root, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setGravity(Gravity.CENTER)
            setDimAmount(0.5f)
        }
        setCancelable(true)
        // Back press dismisses, but touches outside the card are ignored.
        setCanceledOnTouchOutside(false)

        binding.noticeTitle.run {
            text = notice.title
            isGone = notice.title.isNullOrBlank()
        }
        binding.noticeIntro.run {
            text = notice.intro
            isGone = notice.intro.isNullOrBlank()
        }

        binding.noticeAction.run {
            setText(if (notice.hasDetail) R.string.hint_notice_view_detail else R.string.hint_notice_i_know)
            setOnClickListener(NoticeClickListener(this@NoticeDialog, 0))
        }
        binding.noticeClose.setOnClickListener(NoticeClickListener(this, 1))

        val fadeColor = ContextCompat.getColor(context, R.color.white)
        // Gradient from transparent to opaque white, top to bottom, laid over the end of the
        // scroll area.
        binding.noticeScrollFade.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(ColorUtils.setAlphaComponent(fadeColor, 0), fadeColor),
        )

        if (notice.coverUrl.isNullOrBlank()) {
            binding.noticeCover.isGone = true
            coverPending = false
        } else {
            binding.noticeCover.isVisible = true
            coverRequest = binding.noticeCover.load(notice.coverUrl) {
                listener(NoticeCoverListener(this@NoticeDialog))
            }
        }

        val resolveMetrics = LambdaInvoker(this, 6)
        binding.noticeRoot.onResolveMetrics = { width, height -> resolveMetrics(width, height) }

        binding.noticeBody.addOnLayoutChangeListener(NoticeLayoutListener(this, 0))
        binding.noticeScroll.addOnLayoutChangeListener(NoticeLayoutListener(this, 1))
        binding.noticeScroll.setOnScrollChangeListener(UiCallbackAdapter(this, 3))
    }

    override fun onStart() {
        super.onStart()
        binding.noticeBody.run {
            alpha = 0f
            scaleX = 0.92f
            scaleY = 0.92f
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .setInterpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
                .start()
        }
    }

    fun updateScrollFade() {
        binding.noticeScrollFade.run {
            // Scrollable range is the content height minus the viewport height; with no child,
            // content counts as 0.
            val scrollable = binding.noticeScroll.getChildAt(0).let { it?.height ?: 0 } - binding.noticeScroll.height
            if (scrollable <= 0) {
                alpha = 0f
            } else {
                val edgePx = this@NoticeDialog.context.resources.getDimensionPixelSize(R.dimen.notice_scroll_fade_edge)
                val remaining = scrollable - binding.noticeScroll.scrollY
                // Fades out over the last edge of scrolling: scrollable 300, scrollY 260 and edge
                // 80 give 40 / 80 = 0.5, reaching 0 at the bottom.
                alpha = (remaining / edgePx.toFloat()).coerceIn(0f, 1f)
            }
        }
    }

    /** While loading, the action button can't be pressed again. */
    fun showLoading(loading: Boolean) {
        binding.noticeAction.isEnabled = !loading
    }

    override fun dismiss() {
        // The flag is cleared before the callback runs, so a dismiss triggered from inside the
        // callback cannot run it a second time.
        val pending = detailPending
        detailPending = false
        if (pending) {
            onDismissCallback?.invoke()
        }
        super.dismiss()
    }
}
