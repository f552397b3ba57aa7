/*
 * Binds one row of the discover new-feed list. init runs once per holder: it clips the poster,
 * rounds the wide image, sets the blurb line height and installs the root click handler. bind then
 * fills the images and text for each NewFeedRow. The click handler reads item when the click
 * happens, so it forwards the most recently bound video. Before the first bind, item is null and
 * clicks do nothing.
 */
package ui.discover

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.NewFeedRow
import app.home.channel.HomeClickLambda
import app.home.indicator.RoundedOutlineProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverNewFeedBinding

/**
 * 发现页新片流的一行：封面、横图、标题、信息与简介。
 */
class DiscoverFeedHolder(
    private val binding: ItemDiscoverNewFeedBinding,
    internal val listener: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    /** 当前绑定项；点击事件取它转给 [listener]。 */
    var item: VideoItem? = null
    /** 段首为 0，其余行用此值；[bind] 依 [NewFeedRow.isFirstInSection] 赋。 */
    private val topPadding =
        binding.root.resources.getDimensionPixelSize(R.dimen.spacing_xxs)

    /**
     * One drawable, in the bgSkeleton color, serves as both placeholder and error image for every
     * poster request this holder makes.
     */
    private val placeholder = ColorDrawable(
        ContextCompat.getColor(binding.root.context, R.color.bgSkeleton),
    )

    init {
        val res = binding.root.resources
        // The same radius r clips the poster and rounds the wide image, so their corners match.
        val r = res.getDimension(R.dimen.feed_poster_radius)
        binding.poster.outlineProvider = RoundedOutlineProvider(r)
        // Without clipToOutline, the outline provider would only shape shadows and would not clip
        // the drawn image.
        binding.poster.clipToOutline = true
        binding.wide.setCornerRadius(r)
        // 简介行高
        TextViewCompat.setLineHeight(
            binding.blurb,
            res.getDimensionPixelSize(R.dimen.feed_blurb_line_height),
        )
        // 整行点击，转给 listener。
        binding.root.setOnClickListener { item?.let { listener(it) } }
    }

    fun bind(row: NewFeedRow) {
        val video = row.item
        item = video
        // The first row of a section gets no top padding and other rows get spacing_xxs. The
        // padding is set on every bind because holders are reused across rows.
        binding.root.updatePadding(top = if (row.isFirstInSection) 0 else topPadding)
        binding.apply {
            // 封面：占位与出错都用同一纯色
            val loader = SingletonImageLoader.get(poster.context)
            val request = ImageRequest.Builder(poster.context)
                .data(video.cover)
                .target(poster)
                .placeholder(placeholder)
                .error(placeholder)
                .build()
            // enqueue loads the cover asynchronously into poster, and every bind starts a new
            // request for the current video.
            loader.enqueue(request)
            wide.bindImages(video.coverUrlHorizontal, video.cover)
            title.text = video.displayTitle
            meta.text = video.metaText
            // meta and blurb are hidden when empty. Visibility is set on both branches because a
            // reused holder may have hidden the view for an earlier row.
            meta.visibility = if (meta.text.isEmpty()) View.GONE else View.VISIBLE
            // The blurb is trimmed first, so text made only of whitespace counts as empty and
            // hides the view.
            blurb.text = video.blurb.trim().toString()
            blurb.visibility = if (blurb.text.isEmpty()) View.GONE else View.VISIBLE
            // 无障碍描述：标题与信息中非空的部分，以逗号连接
            root.contentDescription =
                listOf(video.displayTitle, video.metaText).filter(String::isNotEmpty).joinToString(",")
        }
    }
}
