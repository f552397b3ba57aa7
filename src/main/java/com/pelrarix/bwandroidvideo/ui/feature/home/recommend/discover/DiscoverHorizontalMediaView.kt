/*
 * Shows one media image on a black background, in one of two modes. A non-empty horizontal URL is
 * cropped to fill the view. Otherwise a non-empty fade URL is fitted in the center over a small
 * blurred copy of itself that fills the background. With neither URL, both images are cleared.
 * bindImages chooses the mode and skips reloading when the same pair is already showing. A
 * positive heightRatio makes onMeasure force the height to width × ratio, and setCornerRadius
 * clips the view to a rounded outline.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import coil3.load
import coil3.request.transformations
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView
import app.home.indicator.RoundedOutlineProvider
import app.ui.BlurTransformation
import kotlin.math.roundToInt

class DiscoverHorizontalMediaView(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {
    /**
     * Added first, so it draws beneath primaryImage and acts only as a backdrop.
     */
    private val fallbackImage = ParentSizedImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        isGone = true
    }
    private val primaryImage = ParentSizedImageView(context)
    /**
     * The last bound pair; it is reset to null after clearing, so the next bind always loads.
     */
    private var currentSource: Pair<String, String?>? = null

    var heightRatio: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        addView(fallbackImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(primaryImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindImages(horizontal: String, fadeUrl: String?) {
        // An empty fade URL is treated the same as a missing one.
        val resolvedFadeUrl = fadeUrl?.takeIf { it.isNotEmpty() }
        val source = horizontal to resolvedFadeUrl
        // The drawable check makes a repeated pair load again while primaryImage still has nothing
        // shown.
        if (source == currentSource && primaryImage.drawable != null) {
            return
        }
        currentSource = source

        if (horizontal.isNotEmpty()) {
            // Disposing cancels any blur request still running, so a late result cannot appear
            // behind the cropped image.
            CoilUtils.dispose(fallbackImage)
            fallbackImage.setImageDrawable(null)
            fallbackImage.isGone = true
            primaryImage.scaleType = ImageView.ScaleType.CENTER_CROP
            primaryImage.load(horizontal)
            return
        }

        primaryImage.scaleType = ImageView.ScaleType.FIT_CENTER
        if (resolvedFadeUrl == null) {
            currentSource = null
            CoilUtils.dispose(primaryImage)
            primaryImage.setImageDrawable(null)
            CoilUtils.dispose(fallbackImage)
            fallbackImage.setImageDrawable(null)
            fallbackImage.isGone = true
            return
        }

        fallbackImage.isGone = false
        primaryImage.load(resolvedFadeUrl)
        fallbackImage.load(resolvedFadeUrl) {
            // The blur is decoded at only 64×64 and stretched by CENTER_CROP to fill the view.
            size(64, 64)
            transformations(BlurTransformation(12, 1))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = heightRatio
        // The default ratio of 0 keeps normal FrameLayout measuring.
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The width spec's mode is ignored; a width of 1080 with a ratio of 0.5625 gives 607.5,
        // which rounds to a height of 608.
        val height = (width * ratio).roundToInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
    }

    fun setCornerRadius(radiusPx: Float) {
        outlineProvider = RoundedOutlineProvider(radiusPx)
        clipToOutline = true
    }
}
