/*
 * Binds horizontally scrolled video cards, showing a cover, title, update chip, subtitle row and
 * corner tags. Each root gets a VideoClickListener over onClick, and subtitle tag taps reach
 * onSubtitleTagClick through CardSubtitleBinder.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import app.recycler.SwappableListAdapter
import app.ui.card.TagBadgeView
import app.ui.card2.CardSubtitleBinder
import app.datastore.AppUtils
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendHorizontalCardBinding

class HorizontalCardAdapter(
    private val onClick: HomeClickLambda,
    private val onSubtitleTagClick: HomeClickLambda,
) : SwappableListAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            ItemRecommendHorizontalCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CardViewHolder).binding
        // items is typed Any, but every entry here must be a Card, otherwise this cast throws
        // ClassCastException.
        val card = items[position] as Card
        val isLastItem = position == items.lastIndex
        val item = card.item
        binding.cover.load(item.cover) {
            placeholder(2131231052)
            error(2131231052)
        }
        binding.title.text = item.displayTitle
        // The chip and its fade show together only when there is update info and the subtitle does
        // not ask to hide it; the text is cleared when hidden so recycled cards stay blank.
        if (item.updateInfo.isEmpty() || card.subtitle.hideCoverUpdate) {
            binding.updateChip.visibility = View.GONE
            binding.updateFade.visibility = View.GONE
            binding.updateChip.text = null
        } else {
            binding.updateChip.visibility = View.VISIBLE
            binding.updateFade.visibility = View.VISIBLE
            binding.updateChip.text = item.updateInfo
        }
        CardSubtitleBinder.bindSubtitle(binding.subtitleRow, binding.subtitle, binding.subtitleTag, card.subtitle.content, onSubtitleTagClick)
        AppUtils.renderCardTags(item.cornerTags, binding.coverContainer)
        val root = binding.root
        val params = root.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            // 最后一项不留右侧间距
            val nextMarginEnd = if (isLastItem) 0 else root.resources.getDimensionPixelSize(2131167838)
            // Params are reassigned only when the margin changes, because setting layoutParams
            // requests a new layout.
            if (params.marginEnd != nextMarginEnd) {
                params.marginEnd = nextMarginEnd
                root.layoutParams = params
            }
        }
        binding.root.setOnClickListener(VideoClickListener(onClick, item, 2))
    }

}
