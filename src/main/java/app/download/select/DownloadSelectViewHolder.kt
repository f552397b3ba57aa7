/*
 * Holds one cell's card, icon and name views so binding uses fields instead of looking views up;
 * both layouts share it.
 */
package app.download.select

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DownloadSelectViewHolder(
    layout: FrameLayout,
    val cellCard: FrameLayout,
    val cellIcon: ImageView,
    val cellName: TextView
) : RecyclerView.ViewHolder(
    layout
)
