/*
 * Keeps the chip's text view and its owning TagAdapter so clicks reach that adapter's callback.
 */
package app.home.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

/**
 * ViewHolder for a single tag chip.
 */
internal class TagTextHolder(
    val owner: TagAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * Throws if the layout lacks tagText.
     */
    val label: TextView = ViewCompat.requireViewById<TextView>(view, R.id.tagText)
}
