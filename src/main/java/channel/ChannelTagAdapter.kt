/*
 * Shows a section's channels as tags, each with a badge whose text depends on restricted and which
 * appears only while editing. The owning view holder fills channels and sets editing and
 * restricted before it dispatches diff updates. Taps go to a MultiClickListener built from the
 * holder and this adapter.
 */
package channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home2.ActionDispatcher
import app.home2.MultiClickListener
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.databinding.ItemChannelManagerTagBinding

class ChannelTagAdapter(val tapListener: ActionDispatcher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled and cleared by the owning holder; this adapter never changes its own list.
     */
    val channels = mutableListOf<Channel>()
    var editing = false
    var restricted = false

    override fun getItemCount(): Int = channels.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tagHolder = holder as TagViewHolder
        val channel = channels[position]
        with(tagHolder.binding) {
            tagText.text = channel.name
            val context = root.context
            tagBadge.text = context.getString(if (restricted) R.string.channel_remove else R.string.channel_add)
            // A restricted section hides the badge on fixed channels. For example, editing=true,
            // restricted=true and isFixed=true give GONE.
            tagBadge.visibility = if (editing && (!restricted || !channel.isFixed)) View.VISIBLE else View.GONE
        }
        tagHolder.itemView.setOnClickListener(MultiClickListener(tagHolder, this, 20))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TagViewHolder(
        ItemChannelManagerTagBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
