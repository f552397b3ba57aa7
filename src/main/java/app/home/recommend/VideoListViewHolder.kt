/*
 * Builds and holds the rows of the recommend flow list. createRecommendFlowViewHolder inflates the
 * row without attaching it, gives it equal side padding and, when asked, a fixed cover size. It
 * then wraps the row with the click handler that onItemClick forwards to.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendListFlowBinding

/** A row of the recommend flow list; a tap on its video goes to the channel's click handler. */
class VideoListViewHolder(
    val binding: ItemRecommendListFlowBinding,
    private val onClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    fun onItemClick(item: VideoItem) {
        onClick.invoke(item)
    }
}

fun createRecommendFlowViewHolder(
	group: ViewGroup,
	fixedCoverSize: Boolean,
	onClick: HomeClickLambda,
): VideoListViewHolder {
	val binding = ItemRecommendListFlowBinding.inflate(LayoutInflater.from(group.context), group, false)
	val resources = group.resources
	// Start and end padding both take this one dimension, while top and bottom keep the layout's
	// own values.
	val horizontalPadding = resources.getDimensionPixelSize(2131167834)
	val root: View = binding.root
	root.setPadding(horizontalPadding, root.paddingTop, horizontalPadding, root.paddingBottom)
	// Without a fixed size, the cover keeps the size set in the layout.
	if (fixedCoverSize) {
		val coverContainer: View = binding.coverContainer
		val layoutParams = coverContainer.layoutParams
		layoutParams.width = resources.getDimensionPixelSize(2131166526)
		layoutParams.height = resources.getDimensionPixelSize(2131166524)
		coverContainer.layoutParams = layoutParams
	}
	return VideoListViewHolder(binding, onClick)
}
