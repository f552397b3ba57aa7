package ui.discover

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Holder of one section tag chip; the item view is the chip's TextView. */
internal class SectionTagHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
