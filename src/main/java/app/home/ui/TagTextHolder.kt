package app.home.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

/**
 * ViewHolder for a single tag chip.
 */
internal class TagTextHolder(
    val owner: TagAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    val label: TextView = view.findViewById<TextView>(R.id.tagText)
}
