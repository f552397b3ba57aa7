/*
 * Binds banner items into recycled image pages for the carousel, with behavior chosen by the style
 * given at construction. The immersive style insets each card horizontally and clips it to a
 * rounded outline shared by all holders, while the other style uses no inset and the default
 * outline. Immersive cards hide the cover and show only a title icon, sized from its dp width and
 * a design aspect ratio; other items load their cover URL with a placeholder. Because holders are
 * reused, each bind resets margins, outline, visibility and pending image loads left by the
 * previous item.
 */
package app.home2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.home.indicator.RoundedOutlineProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.youth.banner.adapter.BannerAdapter
import kotlin.math.roundToInt

internal class BannerCarouselAdapter(
    data: List<BannerItem>,
    private val style: BannerCarouselStyle,
) : BannerAdapter<BannerItem, BannerImageViewHolder>(data) {

    /**
     * Created on the first immersive bind and reused afterwards, since the corner radius is the
     * same for every card.
     */
    private var cornerOutline: RoundedOutlineProvider? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_banner_image, parent, false) as FrameLayout
        // Replaces the inflated params so the page fills the pager, which ViewPager2 requires of
        // its pages.
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerImageViewHolder(root)
    }

    override fun onBindView(holder: BannerImageViewHolder, data: BannerItem, position: Int, size: Int) {
        val resources = holder.container.resources
        val immersive = style == BannerCarouselStyle.IMMERSIVE
        // Non-immersive binds set 0 explicitly so a recycled holder drops margins from an earlier
        // immersive bind.
        val cardHMargin = if (immersive) resources.getDimensionPixelSize(R.dimen.home_banner_carousel_page_margin) else 0
        val imageView = holder.imageView
        (imageView.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = cardHMargin
            rightMargin = cardHMargin
            // Reassigning the mutated params requests a new layout so the margins take effect.
            imageView.layoutParams = this
        }

        if (immersive) {
            imageView.outlineProvider = cornerOutline ?: RoundedOutlineProvider(
                resources.getDimension(R.dimen.home_list_card_radius)
            ).also { cornerOutline = it }
            imageView.clipToOutline = true
        } else {
            imageView.outlineProvider = ViewOutlineProvider.BACKGROUND
            imageView.clipToOutline = false
        }

        val bg = holder.backgroundImageView
        if (immersive && data.isImmersiveCard) {
            // 沉浸式卡片：隐藏封面图，只显示标题图标（没有图标时两者都不显示）。
            CoilUtils.dispose(imageView)
            imageView.setImageDrawable(null)
            imageView.visibility = View.INVISIBLE
            val titleIconUrl = data.titleIconUrl
            if (titleIconUrl == null) {
                CoilUtils.dispose(bg)
                bg.setImageDrawable(null)
                bg.visibility = View.GONE
            } else {
                // The icon is lifted by one extra title block when a subtitle is present, and not
                // at all when the subtitle is empty.
                val subtitleOffset = if (data.subTitle.isEmpty()) 0
                else resources.getDimensionPixelSize(R.dimen.home_banner_title_block_height)
                // Converts the item's dp width to pixels and clamps it to at least 1 px; for
                // example 100 dp at density 2 gives 200 px.
                val widthPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    data.titleIconWidthDp.toFloat(),
                    resources.displayMetrics
                ).roundToInt().let { if (it < 1) 1 else it }
                // 按设计稿宽高比计算图标高度
                val heightPx = resources.getDimensionPixelSize(R.dimen.home_banner_title_block_width)
                    .let { designW ->
                        val designH = resources.getDimensionPixelSize(
                            R.dimen.home_banner_title_block_area_height_with_subtitle
                        )
                        // With a 300 px design width and 150 px design height, a 200 px icon gets
                        // 200 * 150 / 300 = 100 px; a non-positive design width gives a square
                        // icon.
                        if (designW <= 0) widthPx else (widthPx.toFloat() * designH / designW).roundToInt()
                            .let { if (it < 1) 1 else it }
                    }
                (bg.layoutParams as FrameLayout.LayoutParams).apply {
                    width = widthPx
                    height = heightPx
                    marginStart = resources.getDimensionPixelSize(R.dimen.home_banner_inner_view_margin)
                    // Places the icon above the title area, raised further by the subtitle offset.
                    bottomMargin = resources.getDimensionPixelSize(
                        R.dimen.home_banner_title_block_area_height
                    ) + subtitleOffset
                    bg.layoutParams = this
                }
                bg.visibility = View.VISIBLE
                SingletonImageLoader.get(bg.context).enqueue(
                    ImageRequest.Builder(bg.context)
                        .data(titleIconUrl)
                        .target(bg)
                        .listener(AspectRatioImageListener(holder))
                        .build()
                )
            }
        } else {
            // Clears the icon view so a holder last used for an immersive card shows only the
            // cover.
            CoilUtils.dispose(bg)
            bg.setImageDrawable(null)
            bg.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            SingletonImageLoader.get(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(data.imageUrl)
                    .target(imageView)
                    .placeholder(R.drawable.placeholder_banner)
                    .error(R.drawable.placeholder_banner)
                    .build()
            )
        }
    }
}
