/*
 * Binds avatar pool items to recycler rows: each row loads its display-URL image, shows a dim
 * overlay and check mark only when its submit URL equals selectedUrl, and passes its item to the
 * listener when tapped.
 */
package app.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.databinding.ViewAvatarPoolItemBinding
import image.loadImage

class AvatarAdapter(
    val listener: (AvatarPoolItem) -> Unit,
) : RecyclerView.Adapter<AvatarPoolViewHolder>() {

    /**
     * Assigning items or selectedUrl does not redraw rows already bound, so the owner must notify
     * the adapter afterwards.
     */
    var items: List<AvatarPoolItem> = emptyList()
    var selectedUrl: String? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarPoolViewHolder {
        val binding = ViewAvatarPoolItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AvatarPoolViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarPoolViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            apAvatar.loadImage(item.displayUrl)
            val selected = item.submitUrl == selectedUrl
            // Both views are set in either case because recycled rows may still show an earlier
            // selection.
            apDim.visibility = if (selected) View.VISIBLE else View.GONE
            apCheck.visibility = if (selected) View.VISIBLE else View.GONE
            root.setOnClickListener { listener(item) }
        }
    }
}
