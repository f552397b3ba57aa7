package app.navigation3

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/** A dimension resource of this view's resources, in whole pixels, as the More sheet pages size their rows. */
internal fun View.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Text style of a More sheet row: a selected row is bold; a selected or accent row takes the
 * accent colour, any other row the secondary label colour.
 */
internal fun TextView.setTextStyle(selected: Boolean, accent: Boolean) {
    setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    setTextColor(
        ContextCompat.getColor(
            context,
            if (selected || accent) R.color.LabelOrangeOnSplash else R.color.LabelSecondary,
        ),
    )
}
