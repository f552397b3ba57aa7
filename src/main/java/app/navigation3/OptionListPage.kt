/*
 * Builds a vertical list of text rows, one per label, with the row at selectedIndex styled as
 * selected, and reports the tapped row's index through onOptionSelected. The index always matches
 * the position in options, and rowViews keeps the rows in that same order. A null or out-of-range
 * selectedIndex leaves every row unselected.
 */
package app.navigation3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.view.updateLayoutParams
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMoreOptionRowBinding

/**
 * Generic single-select option list used by both Sleep Timer and Repeat pages.
 */
@SuppressLint("ViewConstructor")
class OptionListPage(
    context: Context,
    private val titleRes: Int,
    private val options: List<String>,
    selectedIndex: Int?,
    internal val onOptionSelected: (Int) -> Unit,
) : NavigatorView(context) {

    override fun getTitleRes(): Int = titleRes

    @VisibleForTesting
    internal val rowViews = mutableListOf<TextView>()

    /**
     * For example, 3 options give top padding + 3 rows + 2 spacings + bottom padding. An empty
     * list gives only the two paddings, because the spacing count clamps at 0.
     */
    override fun getContentHeightPx(): Int =
        dimen(R.dimen.more_popup_padding_top) +
            options.size * dimen(R.dimen.more_option_row_height) +
            (options.size - 1).coerceAtLeast(0) * dimen(R.dimen.more_option_row_spacing) +
            dimen(R.dimen.more_popup_list_padding_bottom)

    init {
        val padH = dimen(R.dimen.more_popup_padding_horizontal)
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padH, dimen(R.dimen.more_popup_padding_top), padH, 0)
        }
        addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        val inflater = LayoutInflater.from(context)
        options.forEachIndexed { index, label ->
            val rowTextView = ItemMoreOptionRowBinding.inflate(inflater, container, true).root
            rowTextView.text = label
            // Only the row whose index equals selectedIndex gets selected styling. None of these
            // rows uses the accent style.
            rowTextView.setTextStyle(selected = selectedIndex == index, accent = false)
            rowTextView.updateLayoutParams<LinearLayout.LayoutParams> {
                // Spacing goes above every row except the first, matching the (size − 1) gaps
                // counted in getContentHeightPx.
                if (index > 0) {
                    topMargin = dimen(R.dimen.more_option_row_spacing)
                }
            }

            rowTextView.setOnClickListener { onOptionSelected(index) }
            rowViews += rowTextView
        }
    }
}
