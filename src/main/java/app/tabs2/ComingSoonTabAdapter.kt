/*
 * Renders tab names with one highlighted selection; tapping a tab moves the selection, rebinds
 * every row and passes that tab's name to onTabClick. Callers assign items and selectedIndex
 * directly, and the rows only redraw after a notify call.
 */
package app.tabs2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemComingSoonTabBinding
import ui.FontWeight

class ComingSoonTabAdapter(
    val onTabClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<String> = emptyList()
    /**
     * Index into items; if it is out of range, no row is drawn as selected.
     */
    var selectedIndex = 0

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemComingSoonTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComingSoonTabHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ComingSoonTabHolder
        val name = items[position]
        val selected = position == selectedIndex
        // Uses the position captured at bind time; notifyDataSetChanged rebinds all rows, so the
        // previous tab loses its highlight.
        val onClick = {
            selectedIndex = position
            notifyDataSetChanged()
            onTabClick(items[position])
        }
        val binding = holder.binding
        val context = binding.root.context
        binding.tabLabel.text = name
        binding.tabLabel.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.classic_black else 2131101390)
        )
        binding.tabLabel.background = if (selected) ContextCompat.getDrawable(context, 2131230994) else null
        // Every tab gets the regular weight, so selection shows only through text color and
        // background.
        binding.tabLabel.typeface = FontWeight.REGULAR.typeface()
        binding.root.setOnClickListener { onClick() }
    }
}
