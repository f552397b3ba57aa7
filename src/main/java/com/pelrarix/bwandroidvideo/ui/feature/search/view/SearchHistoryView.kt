/*
 * Vertical layout holding the history tag layout, a toggle and a clear button. The tags are
 * limited to two rows until the toggle flips expanded; setExpanded then updates the row limit, the
 * toggle label and its end arrow. The toggle is only visible while the tag layout reports more
 * than two rows, and clearing is handed to onClearClick.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewSearchHistoryBinding

/**
 * Search history view component
 * Shows the history tags in up to two rows unless expanded
 */
class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    companion object {
        private const val INITIAL_FLAGS = 0
    }

    internal val binding: ViewSearchHistoryBinding = ViewSearchHistoryBinding
        .inflate(LayoutInflater.from(context), this)

    internal val tagSpacing: Int = resources.getDimensionPixelSize(
        R.dimen.search_history_tag_spacing
    )
    internal val tagPadding: Int = resources.getDimensionPixelSize(
        R.dimen.search_history_tag_padding
    )

    var onItemClick: ((String) -> Unit)? = null
    var onClearClick: (() -> Unit)? = null

    /**
     * Starts collapsed, since INITIAL_FLAGS is 0.
     */
    internal var expanded: Boolean = INITIAL_FLAGS == 1

    init {
        orientation = VERTICAL

        // Configure the tag layout
        binding.tags.apply {
            horizontalGap = resources.getDimensionPixelSize(
                R.dimen.search_history_horizontal_gap
            )
            verticalGap = resources.getDimensionPixelSize(
                R.dimen.search_history_horizontal_gap
            )
            maxRows = 2 // Initially show 2 rows
            // With exactly two rows the toggle stays hidden, because all rows already fit within
            // the two-row limit.
            onRowCountChanged = { totalRows ->
                // Only show toggle if there are more than 2 rows
                binding.toggle.isVisible = totalRows > 2
            }
        }

        binding.toggle.setOnClickListener {
            // The field is flipped first and setExpanded writes the same value back, so the state
            // and the UI stay in step.
            expanded = !expanded
            setExpanded(expanded)
        }

        binding.clear.setOnClickListener {
            onClearClick?.invoke()
        }
    }

    /**
     * Also callable from outside; it sets the field too, so a later toggle click flips from the
     * value passed here.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        binding.tags.maxRows = if (expanded) {
            0
        } else {
            2
        }
        binding.toggle.setText(
            if (expanded) R.string.search_history_collapse else R.string.search_history_expand
        )
        binding.toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            AppCompatResources.getDrawable(
                context,
                if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            ),
            null
        )
    }
}
