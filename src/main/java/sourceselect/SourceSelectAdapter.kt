package sourceselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home2.MultiClickListener
import com.pelrarix.bwandroidvideo.databinding.ItemSourceSelectBinding

/** Rows of the source picker: name and count; a tap reports the row's position to [clickListener]. */
class SourceSelectAdapter(val clickListener: (Int) -> Unit) : RecyclerView.Adapter<SourceSelectViewHolder>() {
    var items: List<Pair<String, Int>> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceSelectViewHolder =
        SourceSelectViewHolder(ItemSourceSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SourceSelectViewHolder, position: Int) {
        val (name, count) = items[position]
        holder.binding.sourceItemName.text = name
        holder.binding.sourceItemCount.text = count.toString()
        holder.binding.root.setOnClickListener(MultiClickListener(holder, this, 14))
    }
}
