package app.ui.grid

import android.content.res.Resources
import com.pelrarix.bwandroidvideo.R

/**
 * Height of one ranking grid card for a column of [columnWidth] px: the card's horizontal (16:9)
 * cover over its label block. Both the ranking pager and its page grid size their rows with it, so
 * the pager is exactly as tall as the rows it shows.
 */
fun Resources.calculateItemHeight(columnWidth: Int): Int =
    columnWidth * 9 / 16 + getDimensionPixelSize(R.dimen.ranking_label_height)
