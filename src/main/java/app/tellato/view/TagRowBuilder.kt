/*
 * Fills a horizontal LinearLayout with one single-line, backgrounded TextView per label and
 * reports whether the row ended up holding any tags.
 */
package app.tellato.view

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

object TagRowBuilder {

    val STOP_FRACTIONS = floatArrayOf(0f, 0.33f, 0.66f)

    fun addTagsToRow(row: LinearLayout, labels: List<String>): Boolean {
        // Clearing first means repeated calls replace the tags instead of adding to them; an empty
        // list leaves the row empty and returns false.
        row.removeAllViews()
        for (text in labels) {
            val context = row.context
            val tagView = TextView(context).apply {
                setText(text)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131168396))
                setTextColor(ContextCompat.getColor(context, 2131101010))
                background = ContextCompat.getDrawable(context, 2131231222)

                val h = resources.getDimensionPixelSize(2131168393)
                val v = resources.getDimensionPixelSize(2131168394)
                val dimensionPixelSize = h
                // Left and right padding share one dimension, and top and bottom share another.
                setPadding(
                    h, v, dimensionPixelSize, v
                )
                setMaxLines(1)

                val params = LinearLayout.LayoutParams(
                    -2, -2
                )
                // The end margin spaces the tags apart; the last tag carries it too.
                params.setMarginEnd(resources.getDimensionPixelSize(2131168395))
                layoutParams = params
            }
            row.addView(tagView)
        }
        return row.childCount > 0
    }
}
