/*
 * Holds the views of one kernel-list row, looked up once per holder so that KernelListAdapter can
 * rebind them without searching again.
 */
package app.player.kernel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class KernelItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.kernel_item_name)
    val descText: TextView = view.findViewById(R.id.kernel_item_desc)
    val tagText: TextView = view.findViewById(R.id.kernel_item_tag)
    val unavailableText: TextView = view.findViewById(R.id.kernel_item_unavailable)
    val checkIcon: ImageView = view.findViewById(R.id.kernel_item_check)
}
