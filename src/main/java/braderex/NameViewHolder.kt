/*
 * Holds a row's title and divider views, which are looked up once when the row is inflated.
 */
package braderex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class NameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.item_episode_title)
    val divider: View = itemView.findViewById(R.id.item_episode_divider)
}
