/*
 * Shows a horizontal row of tag chips from tags, which the owning row replaces before calling
 * notifyDataSetChanged. Each chip is styled by isSelected and hands its tag to the callbacks
 * lambda when clicked.
 */
package app.jalriza.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import app.ui.jalriza.JalriZaTagUi

/** 横向标签列表的子适配器。 */
class TagAdapter(
  val callbacks: (JalriZaTagUi) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var tags: List<JalriZaTagUi> = emptyList()

  override fun getItemCount(): Int = tags.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val holder = holder as TagHolder
    val tag = tags[position]
    val label = holder.label
    val context = label.context
    label.setText(tag.label)
    label.setTextColor(ContextCompat.getColor(context, if (tag.isSelected) R.color.bwandroidvideo_search_text else R.color.bwandroidvideo_search_muted))
    label.paint.isFakeBoldText = tag.isSelected
    // The click goes through holder.adapter, which is this adapter because onCreateViewHolder
    // passes this, and it captures the tag bound at this position.
    holder.itemView.setOnClickListener { holder.adapter.callbacks.invoke(tag) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jalriza_tag, parent, false)
    return TagHolder(this, view)
  }
}
