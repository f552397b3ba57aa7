/*
 * Enter-transition view that inflates a layout with a reveal shape, loading text and slogan, and
 * sets their starting colors, radius and offsets. Its fields hold the travel distances and the
 * running animator set. They also hold the finish flag and callback that TransitionEndListener
 * reads and clears to stop the loading-text animation and fire onFinished once.
 */
package cyvano.transition

import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.search.adapter.ActionDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewCyvaNoEnterTransitionBinding
import video.player.holder.PlayerHolder

class CyvaNoEnterView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    val binding = ViewCyvaNoEnterTransitionBinding.inflate(LayoutInflater.from(context), this)
    val loadingText = PlayerHolder(
        binding.watchEnterLoading,
        ContextCompat.getColor(context, R.color.default_background),
    )
    val titleRaise = resources.getDimension(R.dimen.default_baseline)
    val titleExitRaise = resources.getDimension(R.dimen.default_padding_large)
    private val loadingOffset = resources.getDimension(R.dimen.media_item_thumbnail_size)
    val sloganRestY = resources.getDimension(R.dimen.default_padding_base)
    val sloganSlide = resources.getDimension(R.dimen.default_padding_small)
    var animatorSet: AnimatorSet? = null
    /**
     * Set to true to let the next TransitionEndListener with a nonzero kind finish the transition;
     * that listener resets it to false.
     */
    var finishPending = false
    var onFinished: ActionDispatcher? = null

    init {
        // Being clickable makes the view consume touches, so they don't reach the views beneath
        // it.
        isClickable = true
        binding.watchEnterReveal.apply {
            backgroundColor = ContextCompat.getColor(context, R.color.color_accent)
            baseRadius = resources.getDimension(R.dimen.default_circle_radius)
            invalidate()
        }
        // Initial state: loading text shifted down by loadingOffset, slogan shifted down by
        // sloganRestY + sloganSlide and fully transparent.
        binding.watchEnterLoading.translationY = loadingOffset
        binding.watchEnterSlogan.apply {
            translationY = sloganRestY + sloganSlide
            alpha = 0f
        }
    }
}
