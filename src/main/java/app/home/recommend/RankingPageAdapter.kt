/*
 * Fills each ViewPager2 page of the ranking section. Each adapter item is one page's list of
 * videos, written into the fixed set of card holders that the page's RankingPageView owns. Binding
 * is skipped when the page already holds an equal list, so the same data causes no image loads or
 * relayout. Cards past the list length are hidden and their item is cleared. Clicks are not wired
 * here; they go into each RankingPageViewHolder, which forwards them from the grid.
 */
package app.home.recommend

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingPageBinding
import app.recycler.SwappableListAdapter
import app.home.channel.HomeClickLambda
import app.datastore.AppUtils
import java.util.Locale

class RankingPageAdapter(
    val onItemClick: HomeClickLambda
) : SwappableListAdapter<List<VideoItem>, RankingPageViewHolder>() {
    override fun onBindViewHolder(holder: RankingPageViewHolder, position: Int) {
        val pageItems = items[position]
        val pageGrid = holder.pageGrid
        // != compares the lists by content, so a new list with equal items also counts as
        // unchanged.
        if (pageItems != pageGrid.items) {
            pageGrid.items = pageItems
            // Videos beyond the holder count are dropped. With 8 holders, a list of 10 shows 8
            // cards, and a list of 3 shows 3 and hides 5.
            val visibleCount = minOf(pageItems.size, pageGrid.holders.size)
            pageGrid.itemCount = visibleCount
            for ((index, vh) in pageGrid.holders.withIndex()) {
                if (index < pageGrid.itemCount) {
                    val item = pageItems[index]
                    vh.item = item
                    val binding = vh.binding
                    binding.root.isVisible = true
                    // Prefer the horizontal cover on ranking page cards.
                    val coverUrl = item.horizontalCover.takeIf { !it.isNullOrEmpty() } ?: item.cover
                    binding.cover.load(coverUrl) {
                        placeholder(R.drawable.ic_drama_placeholder)
                        error(R.drawable.ic_drama_placeholder)
                    }
                    binding.rank.let { rank ->
                        val rankNum = item.rank
                        if (rankNum == null) {
                            rank.isVisible = false
                        } else {
                            rank.isVisible = true
                            rank.text = rankNum.toString()
                            // Ranks 1, 2 and 3 each get their own badge tint colour, and every
                            // other rank shares a fourth.
                            rank.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    when (rankNum) {
                                        1 -> 2131100885
                                        2 -> 2131100886
                                        3 -> 2131100887
                                        else -> 2131100888
                                    }
                                )
                            )
                        }
                    }
                    // Render corner tags on the cover; top-left tags are hidden when a rank badge is shown
                    val filteredTags = if (item.rank != null) {
                        item.cornerTags.filter { !it.isTopLeft }
                    } else {
                        item.cornerTags
                    }
                    AppUtils.renderCardTags(
                        filteredTags,
                        binding.coverContainer,
                    )

                    binding.title.text = item.displayTitle
                    // A non-empty score string gets the 分 suffix unless it already contains it, so
                    // "8.5" becomes "8.5分". Without one, a positive scoreValue is formatted to one
                    // decimal, so 7.0 becomes "7.0分". Otherwise scoreText is null and the score
                    // view is hidden.
                    val scoreText = item.score?.takeIf { it.isNotEmpty() }?.let { s ->
                        if (s.contains("分")) s else "$s\u5206"
                    } ?: item.scoreValue.takeIf { it > 0.0 }?.let { v ->
                        String.format(Locale.US, "%.1f\u5206", v)
                    }
                    if (!scoreText.isNullOrEmpty()) {
                        binding.score.isVisible = true
                        binding.score.text = scoreText
                    } else {
                        binding.score.isVisible = false
                    }
                    // The subtitle is updateInfo or, failing that, the tags joined with " · ", so
                    // ["A","B"] becomes "A · B". A non-empty specialLabel replaces the subtitle
                    // entirely.
                    val subtitle = if (item.updateInfo.isNotEmpty()) item.updateInfo
                    else if (item.tags.isNotEmpty()) item.tags.joinToString(" \u00B7 ") else ""
                    if (item.specialLabel.isNotEmpty()) {
                        binding.specialLabel.isVisible = true
                        binding.specialLabel.text = item.specialLabel
                        binding.subtitle.isVisible = false
                    } else {
                        binding.specialLabel.isVisible = false
                        if (subtitle.isEmpty()) {
                            binding.subtitle.isVisible = false
                        } else {
                            binding.subtitle.isVisible = true
                            binding.subtitle.text = subtitle
                        }
                    }
                    binding.moreBtn.isVisible = item.isRandom
                } else {
                    // Clearing item leaves a hidden card with no video attached to it.
                    vh.item = null
                    vh.binding.root.isVisible = false
                }
            }
            // Card visibility and content changed, so the grid is asked to measure and lay out
            // again.
            pageGrid.requestLayout()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingPageViewHolder {
        val binding = ItemRecommendRankingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankingPageViewHolder(binding, onItemClick)
    }
}
