/*
 * Holds one tag chip's label, found once by id, and the TagAdapter whose callbacks receive its
 * clicks.
 */
package app.jalriza.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class TagHolder(
  val adapter: TagAdapter,
  view: View,
) : RecyclerView.ViewHolder(view) {
  val label: TextView = view.findViewById(R.id.tag_label)
}
