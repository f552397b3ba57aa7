/*
 * Shows the ranking tab strip with one label per entry in tabNames, giving the label at
 * selectedIndex a distinct colour, background and medium weight while the others use regular
 * weight. A tap only reports its position to onTabSelected; the caller must then set selectedIndex
 * and refresh the strip for the styling to move.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingTabBinding
import ui.FontWeight

class RankingTabAdapter(
val onTabSelected: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedIndex = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int) {
        // The cast always holds because onCreateViewHolder creates only MapUtils holders.
        holder as MapUtils
        val title = tabNames[position]
        val selected = position == selectedIndex
        val binding = holder.binding
        binding.tabLabel.text = title
        val context = binding.root.context
        binding.tabLabel.setTextColor(ContextCompat.getColor(context, if (selected) 2131100835 else 2131101390))
        binding.tabLabel.setBackgroundResource(if (selected) 2131231155 else 2131231154)
        binding.tabLabel.typeface = (if (selected) FontWeight.MEDIUM else FontWeight.REGULAR).toTypeface()
        binding.root.setOnClickListener { onTabSelected(position) }
    }

    override fun getItemCount(): Int {
        return tabNames.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecommendRankingTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapUtils(binding)
    }

    /**
     * Assigning a new list does not refresh the strip by itself; a notify call is still needed.
     */
    var tabNames: List<String> = emptyList()

}
