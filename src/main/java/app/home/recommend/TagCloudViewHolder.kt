/*
 * Shows a wrapping cloud of tag pills that folds to a limited number of rows, with a toggle to
 * expand or collapse it. bind grows a pool of pill views to match the tag count, hides the extra
 * ones and wires clicks to the tag lambda. applyExpansion sets the container's row limit and the
 * toggle's label and arrow. The expanded field holds the current state: bind seeds it from the
 * caller, each toggle tap flips it and reports the new value through onToggleExpansion, and the
 * container's row-count callback re-applies whatever value it holds at that moment.
 */
package app.home.recommend

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchLambda
import app.home.TagStrip
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTagCloudBinding

internal class TagCloudViewHolder(
    val binding: ItemRecommendTagCloudBinding,
    private val onTagClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {
    private val tagHeight: Int
    private val tagPadding: Int
    private val tagViews: ArrayList<TextView>
    /**
     * Written by bind and by the toggle, and read by the row-count callback, so that callback
     * always sees the latest state.
     */
    var expanded: Boolean = false

    init {
        tagHeight = binding.root.resources.getDimensionPixelSize(R.dimen.tag_cloud_tag_height)
        tagPadding = binding.root.resources.getDimensionPixelSize(R.dimen.tag_cloud_tag_horizontal_padding)
        tagViews = ArrayList()
        val gap = binding.root.resources.getDimensionPixelSize(R.dimen.spacing_sm)
        binding.tags.horizontalGap = gap
        binding.tags.verticalGap = gap
    }

    /**
     * A collapsed limit is raised to at least 1 so a folded cloud still shows a row: foldRows 0 or
     * -2 gives 1, and 3 stays 3. The label and arrow switch together with the limit.
     */
    fun applyExpansion(maxRows: Int, expanded: Boolean) {
        // 0 lifts the row limit when expanded
        val maxRows = if (expanded) {
            0
        } else {
            maxRows.coerceAtLeast(1)
        }
        binding.tags.maxRows = maxRows
        binding.toggle.setText(
            if (expanded) {
                R.string.tag_fold_up
            } else {
                R.string.tag_fold_down
            },
        )
        binding.toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                binding.root.context,
                if (expanded) {
                    R.drawable.ic_arrow_up
                } else {
                    R.drawable.ic_arrow_down
                },
            ),
            null,
        )
    }

    fun bind(data: TagStrip, isExpanded: Boolean, onToggleExpansion: DispatchLambda) {
        val tags = data.tags
        // The pool only grows. Binding 8 tags and then 5 leaves 8 views, and the last 3 are hidden
        // below rather than removed.
        while (tagViews.size < tags.size) {
            val tagView = TextView(binding.root.context).apply {
                maxLines = 1
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.recommend_card_tag_text))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_overline))
                background = ContextCompat.getDrawable(context, R.drawable.bg_tag_pill)
                setPadding(tagPadding, 0, tagPadding, 0)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    tagHeight,
                )
            }
            tagViews.add(tagView)
            binding.tags.addView(tagView)
        }

        tagViews.forEachIndexed { index, tagView ->
            val tagData: SectionTag? = tags.getOrNull(index)
            if (tagData == null) {
                tagView.visibility = View.GONE
                // Hidden pills lose their listener so they no longer hold the tag from an earlier
                // bind.
                tagView.setOnClickListener(null)
            } else {
                tagView.visibility = View.VISIBLE
                tagView.text = tagData.text
                tagView.setOnClickListener { onTagClick(tagData) }
            }
        }

        val foldRows = data.foldRows
        // The callback reads the expanded field when it runs, not isExpanded, so a later toggle is
        // respected when the row count changes.
        binding.tags.onRowCountChanged = {
            applyExpansion(foldRows, expanded)
        }
        // This must be set before the toggle listener below flips it; otherwise the first tap
        // would start from a value left by a previous bind.
        expanded = isExpanded

        applyExpansion(foldRows, isExpanded)
        // The state is flipped and applied locally first and then reported, so the caller can pass
        // the same value back as isExpanded on the next bind.
        binding.toggle.setOnClickListener {
            expanded = !expanded
            applyExpansion(foldRows, expanded)
            onToggleExpansion(expanded)
        }
    }
}
