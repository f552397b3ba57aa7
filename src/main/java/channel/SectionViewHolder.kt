/*
 * Holds one channel manager section: a title, edit and reset buttons, and a four-column grid of
 * channel tags. init wires the grid and both click actions once. bind then updates the header and
 * diffs the tag adapter's list against the section's channels. A drag helper is attached the first
 * time an editable section is bound.
 */
package channel

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.home2.ActionDispatcher
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemChannelManagerSectionBinding

class SectionViewHolder(
    val binding: ItemChannelManagerSectionBinding, val host: ChannelManagerDialog
) : RecyclerView.ViewHolder(binding.root) {
    val tagAdapter = ChannelTagAdapter(ActionDispatcher(this, 28))
    val dragCallback = SectionDragCallback(this)
    var touchHelper: ItemTouchHelper? = null
    /**
     * Set to section.code on each bind.
     */
    var sectionId = ""

    init {
        with(binding) {
            sectionGrid.run {
                layoutManager = GridLayoutManager(root.context, 4)
                adapter = tagAdapter
                addItemDecoration(SpacingDecoration(root.context.resources.getDimensionPixelSize(R.dimen.space_2)))
            }
            sectionEdit.setOnClickListener(SectionClickListener(this@SectionViewHolder, 0))
            sectionReset.setOnClickListener(SectionClickListener(this@SectionViewHolder, 1))
        }
    }

    fun bind(section: ChannelManagerSection, editing: Boolean, isLast: Boolean) {
        sectionId = section.code
        with(section) {
            with(binding) {
                sectionTitle.text = title
                sectionReset.visibility = if (editable) View.VISIBLE else View.GONE
                sectionEdit.visibility = if (editable) View.VISIBLE else View.GONE
                sectionEdit.setText(if (editing) R.string.done else R.string.auto_sort)
                sectionDivider.visibility = if (!isLast) View.VISIBLE else View.GONE
                with(tagAdapter) {
                    // changed is true when the editing or restricted flag differs from the
                    // adapter's current value. The new flags are stored before the diff so that
                    // rebound tags read them.
                    val changed = (editing != this.editing || editable != restricted).apply {
                        this@with.editing = editing
                        restricted = editable
                    }
                    // This snapshot is taken before channels is cleared, so the diff compares
                    // against the old contents.
                    val oldChannels = channels.toList()
                    val result = DiffUtil.calculateDiff(ChannelDiffCallback(oldChannels, section.channels, changed))
                    channels.clear()
                    channels.addAll(section.channels)
                    // Updates are dispatched only after the list is replaced, so item counts match
                    // the notifications.
                    result.dispatchUpdatesTo(this)
                }
                // The null check stops a second helper from attaching. A later bind with editable
                // false leaves the existing helper in place.
                if (editable && touchHelper == null) {
                    touchHelper = ItemTouchHelper(dragCallback).apply {
                        attachToRecyclerView(sectionGrid)
                    }
                }
            }
        }
    }
}
