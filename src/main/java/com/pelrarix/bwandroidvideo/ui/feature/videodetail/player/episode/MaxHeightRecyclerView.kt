/*
 * Caps the list's height: when maxHeightPx is positive, the height spec becomes AT_MOST that
 * value, otherwise the parent's spec passes through unchanged.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.episode

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {
    var maxHeightPx: Int = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val cappedHeightSpec = maxHeightPx.takeIf { it > 0 }
            ?.let { MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST) }
            ?: heightSpec
        super.onMeasure(widthSpec, cappedHeightSpec)
    }
}
