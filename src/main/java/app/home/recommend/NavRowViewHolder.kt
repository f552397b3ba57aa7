/*
 * Binds a NavListCard into a card made of an optional title and a vertical stack of nav rows, each
 * with a title, a Coil-loaded icon and a click handler that passes the item to onItemClick. A new
 * row is inflated into the container only when the card has more items than any earlier bind. Row
 * bindings are kept in navRowBindings and reused, and the rows past the current item count are
 * hidden and unhooked.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendNavListCardBinding
import com.pelrarix.bwandroidvideo.databinding.ViewNavRowBinding
import app.home.NavListCard
import app.home.channel.HomeClickLambda
import app.image.resolveIconUrl

class NavRowViewHolder(
    val binding: ItemRecommendNavListCardBinding,
    val onItemClick: HomeClickLambda
) : RecyclerView.ViewHolder(binding.root) {

    /** 缓存已 inflate 的行 binding（复用，不每次重建） */
    val navRowBindings = ArrayList<ViewNavRowBinding>()

    /** 绑定数据到 View */
    fun bind(data: NavListCard) {
        // 标题（仅当 showTitle=true 且非空时显示）
        val hasTitle = data.showTitle && data.title.isNotEmpty()
        binding.navCardTitle.visibility = if (hasTitle) View.VISIBLE else View.GONE
        // Clearing the text while hidden stops a recycled holder from keeping the previous card's
        // title.
        binding.navCardTitle.text = if (hasTitle) data.title else null

        // NavRow 列表（复用已 inflate 的 NavRow，不做 removeAllViews）
        val items = data.items
        for ((rowIndex, item) in items.withIndex()) {
            // Cached row n is reused for item n, and any new row is appended, so the cache order
            // always matches the child order in navRowsContainer.
            val rowBinding = if (rowIndex < navRowBindings.size) {
                navRowBindings[rowIndex] // 复用已缓存的 binding
            } else {
                ViewNavRowBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.navRowsContainer,
                    /* attachToParent= */ true
                ).also { navRowBindings.add(it) }
            }

            rowBinding.root.visibility = View.VISIBLE
            // title
            rowBinding.navRowTitle.text = item.title

            // icon
            val iconUrl = item.resolveIconUrl(rowBinding.root.context)
            val iv = rowBinding.navRowIcon

            // Coil 异步加载
            iv.load(iconUrl)

            // click
            rowBinding.root.setOnClickListener {
                onItemClick(item)
            }
        }

        // 隐藏多余的 Row（如果新项目数少于已有 Row）
        for (i in items.size until navRowBindings.size) {
            navRowBindings[i].root.visibility = View.GONE
            // Removing the listener and cancelling the Coil request keeps a hidden row from firing
            // a click or showing a late image for an old item.
            navRowBindings[i].root.setOnClickListener(null)
            CoilUtils.dispose(navRowBindings[i].navRowIcon)
            navRowBindings[i].navRowIcon.setImageDrawable(null)
        }
    }

}
