/*
 * Turns the comment dialog's layout into a right-docked side sheet whose width is a fraction of
 * the screen width. The init block first sizes the sheet and places it off-screen. It then
 * restyles the title and input bars, wires both close paths to safeModeBar, and builds the
 * CommentReportPage from the computed width. Finally it hands the close callback to the overlay
 * host returned by error() and starts the slide-in through sheetHelper, either at once or after
 * the sheet's next layout.
 */
package app.tellato.comment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.videodetail.comment.PlayerController as DetailOverlayOwner
import app.sheet.SheetSlideCallback
import app.tabhost.SwitchCallback as SheetCallback
import app.tellato.VideoDetailController as FeedOverlayController
import app.tellato.LayoutChangeDispatcher2
import app.tellato.TickRunnable as OverlayHost
import slidepanel.SlidePanelAnimator
import app.h5.deferred.SwitchingCallback
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogTellaToCommentBinding

/**
 * 评论面板的侧滑版本：面板按屏幕宽度的比例贴右显示，并从右侧滑入。
 */
class CommentSheetBinder(
    binding: DialogTellaToCommentBinding,
    screenWidth: Int,
    val error: CommentSheetFunction,
    safeModeBar: () -> Any?,
    val listener: () -> Any?,
    pageTouchZone: SheetCallback,
) {
    /**
     * Drives the sheet's slide animation, and each progress value it reports is forwarded to a
     * SwitchingCallback built on this binder.
     */
    val sheetHelper = SlidePanelAnimator(binding.commentSheet) { progress: Float -> SwitchingCallback(this, 18).invoke(progress); Unit }

    /**
     * Assigned in init only after the sheet width is known, because CommentReportPage is given
     * that width.
     */
    val safeModeBehavior: CommentReportPage

    init {
        val resources = binding.root.resources

        // 侧滑面板宽度按屏宽比例计算，并贴右。
        // 注意：commentSheet 在 commentRoot(CoordinatorLayout) 内，必须用 CoordinatorLayout.LayoutParams。
        val sheetWidth = binding.commentSheet.run {
            val sheetPct = ResourcesCompat.getFloat(resources, R.dimen.comment_sheet_width_percent)
            // The width is the screen width times the resource fraction, truncated to whole
            // pixels; for example, 1080 px times 0.4 gives 432.
            val width = (screenWidth * sheetPct).toInt()
            val lp = layoutParams as CoordinatorLayout.LayoutParams
            lp.behavior = null // 禁用默认 behavior
            lp.width = width
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.END
            layoutParams = lp
            setBackgroundResource(R.drawable.bg_comment_sheet)
            // Shifting the sheet by its own width places it fully outside the right edge, so it
            // stays hidden until the slide-in runs.
            translationX = width.toFloat()
            width
        }

        // ===== 标题栏 =====
        (binding.commentTitle.parent as View).updateLayoutParams {
            height = resources.getDimensionPixelSize(R.dimen.comment_sheet_title_height)
        }

        binding.commentTitle.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
            marginStart = 0
        }

        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        binding.commentTitle.setTextSize(
            android.util.TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.comment_sheet_title_text_size),
        )

        binding.commentClose.setImageResource(R.drawable.ic_comment_close_side)
        binding.commentClose.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            marginStart = resources.getDimensionPixelSize(R.dimen.comment_sheet_close_margin_start)
            marginEnd = 0
        }

        // ===== 底输入栏 =====
        binding.commentInputBar.setBackgroundResource(android.R.color.transparent)
        val commentInputBar = binding.commentInputBar
        val inputMinHeight = resources.getDimensionPixelSize(R.dimen.comment_sheet_input_min_height)
        val hMargin = resources.getDimensionPixelSize(R.dimen.comment_sheet_input_hmargin)
        val vMargin = resources.getDimensionPixelSize(R.dimen.comment_sheet_input_vmargin)
        // getChildAt returns null for an empty bar, and the safe call then does nothing.
        commentInputBar.getChildAt(0)?.visibility = View.GONE
        val inputBar = commentInputBar.binding
        inputBar.inputAvatar.visibility = View.GONE
        inputBar.inputBubble.background = null
        inputBar.inputRow.setBackgroundResource(2131231195)
        inputBar.inputRow.minimumHeight = inputMinHeight
        // Vertical padding is cleared so the row's height comes from its minimum height and
        // content, while the margins below add the outer spacing.
        inputBar.inputRow.updatePadding(top = 0, bottom = 0)
        inputBar.inputRow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = hMargin
            rightMargin = hMargin
            topMargin = vMargin
            bottomMargin = vMargin
        }
        inputBar.inputBubble.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 0
        }
        // IME_FLAG_NO_FULLSCREEN | IME_FLAG_NO_EXTRACT_UI：横屏时不进入全屏输入
        inputBar.inputEdit.imeOptions = inputBar.inputEdit.imeOptions or 0x12000000

        // Both the root and the close button route through InvokeClickListener to safeModeBar,
        // each with its own mode number.
        binding.commentRoot.setOnClickListener(InvokeClickListener(safeModeBar, 0))
        binding.commentClose.setOnClickListener(InvokeClickListener(safeModeBar, 1))
        safeModeBehavior = CommentReportPage(
            root = binding.commentRoot,
            dialogWidth = sheetWidth,
            listener = pageTouchZone,
        )

        // 打开面板时登记关闭回调，并隐藏播放器控件。
        (error() as OverlayHost?)?.let { bridge ->
            when (bridge.kind) {
                0 -> {
                    // For kind 0 the target is cast to a feed controller that takes safeModeBar as
                    // its app field. Any other kind is cast to a detail owner whose
                    // progressTracker gets a lambda that calls safeModeBar. A non-null host of
                    // another type throws ClassCastException.
                    val controller = bridge.target as FeedOverlayController
                    controller.app = safeModeBar
                    controller.player.hideControlsForOverlay()
                }

                else -> {
                    val controller = (bridge.target as DetailOverlayOwner).progressTracker
                    controller.callback = { safeModeBar() }
                    controller.player.hideControlsForOverlay()
                }
            }
        }

        // 从右侧滑入；尚未完成布局时等布局完成后再开始。
        if (!binding.commentSheet.isLaidOut || binding.commentSheet.isLayoutRequested) {
            binding.commentSheet.addOnLayoutChangeListener(
                LayoutChangeDispatcher2(this, 4),
            )
        } else {
            sheetHelper.animateSlide(true, SheetSlideCallback(true, this))
        }
    }

}
