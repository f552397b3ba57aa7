/*
 * Shows the footer below a list for one LoadState: hidden, a running bar animation, or a centered
 * line of text. showState sets the visibility of the text child and of the footer itself, and it
 * turns the animation on or off through setCapsuleRunning. The capsuleRunning flag is shared with
 * the attach, detach and draw callbacks. The drawer is started only while the view is attached,
 * and the bars are painted only while the flag is set.
 */
package com.pelrarix.bwandroidvideo.ui.common.loadmore

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import app.player.LoadingBarsDrawer
import app.common.state.TextResError
import app.common.state.HiddenState
import app.common.state.LoadState
import app.common.state.LoadingState
import app.common.state.NoMoreState

// 通用底部加载更多视图。
// 状态映射：
//   - Hidden：整体隐藏
//   - Loading：显示胶囊加载动画
//   - NoMore：有文案时显示文案，无文案时整体隐藏
//   - Error：显示加载失败文案
class LoadMoreFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The callback invalidates this view, so each redraw request from the drawer leads to onDraw,
     * which paints the bars while capsuleRunning is true.
     */
    private val capsuleAnimator = LoadingBarsDrawer(context) { invalidate() }

    private val textView: TextView = TextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_btn_secondary))
        visibility = GONE
    }

    /**
     * Holds the wanted state even while detached, so onAttachedToWindow can start the drawer
     * later.
     */
    private var capsuleRunning = false

    init {
        // A ViewGroup skips onDraw by default; without this call the bars would never be painted.
        setWillNotDraw(false)
        addView(textView)
    }

    private fun setCapsuleRunning(running: Boolean) {
        capsuleRunning = running
        if (running) {
            // When the view is not attached, only the flag changes, and onAttachedToWindow starts
            // the drawer once the view joins a window.
            if (isAttachedToWindow) capsuleAnimator.start()
        } else {
            capsuleAnimator.stop()
        }
        // Invalidates in both branches, so the bars appear or vanish on the next frame.
        invalidate()
    }

    /**
     * 根据加载状态更新底部区域。
     */
    fun showState(state: LoadState) {
        when (state) {
            HiddenState -> {
                setCapsuleRunning(false)
                textView.visibility = GONE
                visibility = GONE
            }
            LoadingState -> {
                // The text is hidden here, so the footer shows only the bars that onDraw paints.
                textView.visibility = GONE
                visibility = VISIBLE
                setCapsuleRunning(true)
            }
            is NoMoreState -> {
                val txtRes = state.textRes
                // A NoMoreState with textRes == null is treated like HiddenState and hides the
                // whole footer.
                if (txtRes != null) {
                    setCapsuleRunning(false)
                    textView.setText(txtRes)
                    textView.visibility = VISIBLE
                    visibility = VISIBLE
                } else {
                    setCapsuleRunning(false)
                    textView.visibility = GONE
                    visibility = GONE
                }
            }
            is TextResError -> {
                setCapsuleRunning(false)
                // Every TextResError shows the same load_failed string; nothing else from the
                // error is read here.
                textView.setText(R.string.load_failed)
                textView.visibility = VISIBLE
                visibility = VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (capsuleRunning) capsuleAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the drawer but keeps capsuleRunning, so a footer detached while loading resumes
        // its animation when it is attached again.
        capsuleAnimator.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (capsuleRunning) capsuleAnimator.drawBars(canvas, this)
    }
}
