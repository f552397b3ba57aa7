/*
 * Lays out a title and an optional capsule on one row, both vertically centred, with the capsule
 * placed gap pixels after the title's end. onMeasure measures the capsule first so the title gets
 * only the width left over. Both children are found by id among the descendants, and a missing or
 * GONE capsule is skipped. The height is the exact height offered, or otherwise the taller child.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.pelrarix.bwandroidvideo.R
import kotlin.math.max

class FullscreenTitleCapsuleLayout(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs, 0) {
    /**
     * Changing the gap triggers a new layout; setting the same value does nothing.
     */
    var gap: Int = resources.getDimensionPixelSize(R.dimen.detail_fullscreen_title_capsule_gap)
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val height = bottom - top
        val title = findViewById<View>(R.id.titleView)
        var titleWidth = 0
        if (title != null) {
            val titleTop = (height - title.measuredHeight) / 2
            // The title is always placed at the left edge.
            title.layout(
                0,
                titleTop,
                title.measuredWidth,
                titleTop + title.measuredHeight,
            )
            titleWidth = title.measuredWidth
        }
        val capsule = findViewById<View>(R.id.capsuleLayout)?.takeIf { it.visibility != GONE }
        if (capsule == null) return
        // Example: a title 200px wide and a gap of 8 put the capsule's left edge at 208.
        val left = titleWidth + gap
        val capsuleTop = (height - capsule.measuredHeight) / 2
        capsule.layout(
            left,
            capsuleTop,
            left + capsule.measuredWidth,
            capsuleTop + capsule.measuredHeight,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val fullHeightSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.AT_MOST,
        )
        var occupiedHeight = 0
        var occupiedWidth = 0

        val capsule = findViewById<View>(R.id.capsuleLayout)?.takeIf { it.visibility != GONE }
        if (capsule != null) {
            val capsuleWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
            val fixedHeight = capsule.layoutParams.height
            // A positive fixed height is enforced exactly; MATCH_PARENT or WRAP_CONTENT fall back
            // to at most the full height.
            val capsuleHeightSpec = if (fixedHeight > 0) {
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY)
            } else {
                fullHeightSpec
            }
            capsule.measure(capsuleWidthSpec, capsuleHeightSpec)
            // Example: a width of 600, a 150px capsule and a gap of 8 leave the title at most
            // 442px.
            occupiedWidth = capsule.measuredWidth + gap
            occupiedHeight = capsule.measuredHeight
        }

        val title = findViewById<View>(R.id.titleView)
        if (title != null) {
            val titleWidthSpec = MeasureSpec.makeMeasureSpec(
                max(width - occupiedWidth, 0),
                MeasureSpec.AT_MOST,
            )
            title.measure(titleWidthSpec, fullHeightSpec)
            occupiedHeight = max(occupiedHeight, title.measuredHeight)
        }

        // With EXACTLY the parent's height wins; otherwise the row is as tall as its tallest
        // child.
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        setMeasuredDimension(
            width,
            if (heightMode == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else {
                occupiedHeight
            },
        )
    }
}
