/*
 * Full-size overlay for a failed page load: a masked background whose whole area acts as a retry
 * button, with a loading indicator swapped in while a retry runs. showLoading and showContent swap
 * the two children and turn clickability off and back on, so taps cannot trigger onRetry while
 * loading.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewNetworkErrorStateBinding

open class NetworkErrorStateView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewNetworkErrorStateBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.baseMaskColor))
        isClickable = true
        isFocusable = true
        // Clicks reach onRetry only while isClickable is true.
        setOnClickListener { onRetry?.invoke() }
    }

    private val binding: ViewNetworkErrorStateBinding
    var onRetry: (() -> Unit)? = null

    fun showLoading() {
        binding.content.isVisible = false
        binding.loading.isVisible = true
        binding.loading.isRefreshing = true
        isClickable = false
    }

    /**
     * Only stops and hides the indicator; the content's visibility and clickability stay as they
     * were.
     */
    fun hideLoading() {
        binding.loading.isRefreshing = false
        binding.loading.isVisible = false
    }

    /** Fades the overlay in from transparent, as it appears over a page that failed to load. */
    fun animateIn() {
        alpha = 0f
        animate().alpha(1f).setDuration(200L).start()
    }

    fun showContent() {
        binding.loading.isRefreshing = false
        binding.loading.isVisible = false
        binding.content.isVisible = true
        isClickable = true
    }
}
