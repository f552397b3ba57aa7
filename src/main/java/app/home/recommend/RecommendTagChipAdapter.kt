/*
 * Shows each item as a chip holding the text of a SectionTag and passes that tag to the click
 * lambda when the chip is tapped. Every chip except the last gets an end margin of the small
 * spacing dimension, so the final chip sits flush with the end of the list.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import app.recycler.SwappableListAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTagChipBinding

internal class RecommendTagChipAdapter(
    private val onTagClick: HomeClickLambda,
) : SwappableListAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume this adapter only ever holds SectionTag items shown in
        // TagChipViewHolder; any other type throws ClassCastException.
        val invokeBinder = holder as TagChipViewHolder
        val tag = items[position] as SectionTag
        val isLastItem = position == items.lastIndex
        val onTagClick = onTagClick
        val binding = invokeBinder.binding
        binding.tagText.text = tag.text
        val root = binding.root
        // The safe cast skips margin handling for a root whose params are not MarginLayoutParams,
        // rather than failing.
        val layoutParams = root.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // With three items, positions 0 and 1 get spacing_sm and position 2 gets 0; a chip
            // that was last gets its margin back once items are appended after it.
            val marginEnd = if (isLastItem) {
                0
            } else {
                root.resources.getDimensionPixelSize(R.dimen.spacing_sm)
            }
            // Params are reassigned only when the margin actually changes, so a plain rebind does
            // not request a new layout.
            if (layoutParams.marginEnd != marginEnd) {
                layoutParams.marginEnd = marginEnd
                root.setLayoutParams(layoutParams)
            }
        }
        // The listener is replaced on every bind so a recycled chip reports its current tag, not
        // one from an earlier position.
        binding.root.setOnClickListener {
            onTagClick(tag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecommendTagChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagChipViewHolder(binding)
    }
}
