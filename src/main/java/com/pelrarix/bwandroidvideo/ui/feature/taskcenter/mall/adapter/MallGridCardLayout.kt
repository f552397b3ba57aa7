/*
 * Sizes a grid card so its height follows its width: when the width is fixed, the height becomes
 * width divided by 1.3 plus a dp_8 spacing, and it is forced as an exact spec before
 * ConstraintLayout lays out the children.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrarix.bwandroidvideo.R
import kotlin.math.roundToInt

class MallGridCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)

    // 高度按宽度 / 1.3 再加上间距，以 EXACTLY 测量；宽度未定时走默认测量。
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Example: a 260px width gives 260 / 1.3 = 200, so the height is 200 plus spacing pixels,
        // whatever height the parent offered.
        val targetHeight = (width / 1.3f).roundToInt() + spacing
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
        )
    }
}
