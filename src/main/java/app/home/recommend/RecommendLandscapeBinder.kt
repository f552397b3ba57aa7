package app.home.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendLandscapeBinding

/**
 * Creates view holders for landscape video rows.
 *
 * The cover aspect ratio is applied once, when the holder is created.
 */
object RecommendLandscapeBinder {

    /**
     * Create a [VideoLandscapeViewHolder] configured for the given cover ratio.
     *
     * @param isPortrait when true the cover uses 3:4; when false 16:9.
     */
    fun create(parent: ViewGroup, isPortrait: Boolean): VideoLandscapeViewHolder {
        // attachToParent is false because the RecyclerView adds the holder's view to the parent
        // itself.
        val binding = ItemRecommendLandscapeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Apply the cover dimension ratio only when it differs from the current one
        val ratio = if (isPortrait) "3:4" else "16:9"
        val lp = binding.coverContainer.layoutParams as ConstraintLayout.LayoutParams
        if (lp.dimensionRatio != ratio) {
            lp.dimensionRatio = ratio
            // Reassigning layoutParams makes the view request a new layout. Changing the ratio on
            // the existing object alone does not.
            binding.coverContainer.layoutParams = lp
        }

        // Same horizontal inset on both sides of the row.
        val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_xl)
        // Top and bottom padding keep their layout values, and only the sides are overridden.
        binding.root.setPadding(padding, binding.root.paddingTop, padding, binding.root.paddingBottom)

        // The holder is told the ratio mode so it can match the cover it was built with.
        return VideoLandscapeViewHolder(binding, isPortrait)
    }
}
