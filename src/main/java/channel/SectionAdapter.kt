/*
 * Lists the channel manager sections and binds each one through SectionViewHolder with the shared
 * edit mode and a last-row flag. updateSections replaces the whole list. When the old list was
 * empty it inserts every row; otherwise it marks every row changed with a shared payload.
 */
package channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemChannelManagerSectionBinding

class SectionAdapter(private val host: ChannelManagerDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = mutableListOf<ChannelManagerSection>()
    private var editMode = false

    companion object {
        /**
         * A non-null payload lets RecyclerView rebind the existing holders instead of swapping in
         * new ones for a change animation.
         */
        private val UPDATE_PAYLOAD = Any()
    }

    fun updateSections(data: ArrayList<ChannelManagerSection>, editMode: Boolean) {
        val firstUpdate = sections.isEmpty()
        this.editMode = editMode
        sections.clear()
        sections.addAll(data)
        if (firstUpdate) {
            notifyItemRangeInserted(0, sections.size)
        } else {
            notifyItemRangeChanged(0, sections.size, UPDATE_PAYLOAD)
        }
    }

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SectionViewHolder).bind(sections[position], editMode, position == sections.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChannelManagerSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionViewHolder(binding, host)
    }
}
