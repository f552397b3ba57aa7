/*
 * Builds the root page as rows of four equally weighted icon tiles from GridItem.items and passes
 * the tapped item to onItemSelected. getContentHeightPx predicts the height of this layout from
 * the same dimensions that init uses for padding and row gaps, so the sheet can be sized before
 * layout.
 */
package app.navigation3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemMoreGridBinding

/**
 * Root page: 4-column icon grid.
 */
@SuppressLint("ViewConstructor")
class IconGridPage(
    context: Context,
    val onItemSelected: (GridItem) -> Unit,
) : NavigatorView(context) {

    private val items: List<GridItem> = GridItem.items

    override fun getTitleRes(): Int = R.string.more_title

    override fun getContentHeightPx(): Int {
            // This is ceiling division: 6 items give (6 + 3) / 4 = 2 rows and 8 give 2 rows. Zero
            // items give 0 rows, but the top padding is still counted.
            val rowCount = (items.size + 3) / 4
            val tileTotal = rowCount * (
                dimen(R.dimen.more_grid_icon_size) +
                    dimen(R.dimen.more_grid_label_margin_top) +
                    dimen(R.dimen.more_popup_text_size_chip)
                ) + dimen(R.dimen.more_grid_padding_top)
            // There is one gap between each pair of rows. Clamping keeps zero rows from producing
            // a negative gap.
            val tileSpacing = (rowCount - 1).coerceAtLeast(0) * dimen(R.dimen.more_grid_row_spacing)
            return tileTotal + tileSpacing + dimen(R.dimen.more_grid_padding_bottom)
        }

    init {
        val padH = dimen(R.dimen.more_popup_padding_horizontal)
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padH, dimen(R.dimen.more_grid_padding_top), padH, 0)
        }
        addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        val inflater = LayoutInflater.from(context)
        var currentRow: LinearLayout? = null

        // A new horizontal row starts at every fourth index (0, 4, 8…), and each row after the
        // first gets the row-spacing top margin, matching the gaps counted in getContentHeightPx.
        items.forEachIndexed { i, item ->
            if (i % 4 == 0) {
                val rowGap = if (i > 0) dimen(R.dimen.more_grid_row_spacing) else 0
                currentRow = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                container.addView(currentRow, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { topMargin = rowGap })
            }

            currentRow?.let { row ->
                val tile = ItemMoreGridBinding.inflate(inflater, row, true)
                tile.moreGridIcon.setImageResource(item.iconRes)
                tile.moreGridLabel.setText(item.labelRes)
                // Giving every tile weight 1 splits the row width evenly among its children.
                tile.root.updateLayoutParams<LinearLayout.LayoutParams> { weight = 1f }
                tile.root.setOnClickListener { onItemSelected(item) }
            }
        }

        // Pad last row with empty spacers so tiles align to 4 columns
        currentRow?.let { row ->
            while (row.childCount < 4) {
                // A trailing row with, say, 2 tiles gets 2 blank weighted views, so those tiles
                // keep quarter width instead of stretching. With no items there is no row and
                // nothing is added.
                row.addView(View(context), LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1f,
                ))
            }
        }
    }
}
