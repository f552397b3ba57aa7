/*
 * Lists region names in a RecyclerView, marks the one equal to selectedRegion, and reports taps
 * through onSelect. Both properties are plain vars with no notify call, so whoever changes them
 * must refresh the adapter for rows to update.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ViewRegionRowBinding

internal class RegionAdapter(
    internal val onSelect: (String) -> Unit
) : RecyclerView.Adapter<RegionRowViewHolder>() {
    var regions: List<String> = emptyList()

    var selectedRegion: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionRowViewHolder {
        val binding = ViewRegionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RegionRowViewHolder(binding)
    }

    override fun getItemCount() = regions.size

    override fun onBindViewHolder(holder: RegionRowViewHolder, position: Int) {
        val region = regions[position]

        with(holder.binding) {
            regionName.text = region
            // The match is exact string equality. If selectedRegion is "" or not in the list, no
            // row is checked.
            regionCheck.isVisible = region == selectedRegion
            // The tap only reports the region. selectedRegion is left for the caller to update.
            root.setOnClickListener { onSelect(region) }
        }
    }
}
