/*
 * Connects the home banner carousel to video preview, auto-flipping, a custom immersive title
 * layer and a page-number indicator. setItems is the entry point: it stores items and style,
 * restyles margins, titles and rounding for STANDARD or IMMERSIVE, rebuilds the adapter, restarts
 * or stops flipping and reloads the preview controller. Page selection then runs applyCarousel,
 * which restyles the visible title and reports image and card changes only when the page changes.
 * ViewPager2 scroll callbacks store position and offset, which updateCardTransition turns into a
 * two-slot frame for the title layer.
 */
package app.home2

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.banner.preview.BannerPreviewController
import app.banner.preview.BannerPreviewHost
import app.banner.preview.VideoPlayerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ItemHomeBannerBinding
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import ui.FontWeight

/**
 * 首页 Banner 的桥接层，三件事：
 *
 *  1. 绑 Banner 轮播 + 预览（[BannerPreviewController]）+ 自动翻页（[AutoFlipController]）
 *  2. 把"当前页 / 滚动进度"分发给外部
 *  3. 同步渲染卡片标题 + 页码指示器
 */
class HomeBannerController(
    val binding: ItemHomeBannerBinding,
    private val owner: LifecycleOwner,
    /** 当前显示图 URL 变了就回调。 */
    private val onImageChanged: (imageUrl: String?) -> Unit,
    internal val onItemClick: (BannerItem) -> Unit,
    /** Banner 卡片切换时的回调。 */
    private val onCardChanged: (BannerItem) -> Unit = { },
    private val onCardScroll: (from: BannerItem, to: BannerItem, progress: Float?) -> Unit = { _, _, _ -> },
    immersivePreviewHost: (BannerItem) -> Any? = { null },
    /** 交给预览控制器和自动翻页的回调。 */
    hostQuiet: () -> Any?,
) {
    // The card title binder and the page listener also read this list, so it must be assigned
    // before any rebind.
    var items: List<BannerItem> = emptyList()
    var style: BannerCarouselStyle = BannerCarouselStyle.STANDARD
    // Holds the last page reported by applyCarousel. The value -1 means none yet, so the next
    // applyCarousel call always fires the change callbacks.
    private var currentPosition: Int = -1
    // Holds the latest ViewPager2 scroll position and fraction. An offset of 0 counts as settled,
    // and the pager's current item is used instead.
    private var scrollPosition: Int = -1
    private var scrollOffset: Float = 0f

    // This may be null. Each preview step in setItems checks for that first.
    private val previewController: BannerPreviewHost? =
        BannerPreviewController.create(
            binding.banner,
            owner,
            immersivePreviewHost,
            hostQuiet,
        )

    private val previewHost: AutoFlipController =
        AutoFlipController(binding.banner, owner, hostQuiet)
    // The binder fills a title slot from items[index] and skips indices that are out of range. It
    // hides the subtitle when it is empty.
    val cardTitleTransition =
        CardTitleTransition(
            layer = binding.cardTitleLayer,
            fromSlot = binding.cardTitleSlotFrom.root,
            toSlot = binding.cardTitleSlotTo.root,
        ) { view, index ->
            items.getOrNull(index)?.let { item ->
                view.cardTitle.setTextIfChanged(item.title)
                view.cardSubtitle.setTextIfChanged(item.subTitle.ifEmpty { "" })
                view.cardSubtitle.setVisibility(if (item.subTitle.isEmpty()) View.GONE else View.VISIBLE)
            }
        }

    init {
        // Page selection drives applyCarousel. Scroll-state changes mark user interaction on the
        // auto-flip controller.
        binding.banner.addOnPageChangeListener(BannerPageChangeListener())
        // Position and offset are always stored, but frames reach the title layer only in
        // IMMERSIVE style.
        binding.banner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(pos: Int, off: Float, px: Int) {
                scrollPosition = pos
                scrollOffset = off
                if (style == BannerCarouselStyle.IMMERSIVE) updateCardTransition()
            }
        })
        // The indicator margin and the title frame depend on measured sizes. Both are recomputed
        // whenever the title or the title layer is laid out.
        binding.bannerTitle.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateIndicatorMargin()
        }
        binding.cardTitleLayer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCardTransition()
        }
    }

    /** 把卡片滚动帧换成前后两张卡片，分发给 [onCardScroll]。 */
    fun dispatchScroll(frame: SlideFrame?) {
        // Drops the frame when it is null or when either index falls outside items. Progress is
        // passed on unchanged, including null.
        if (frame == null) return
        val from = items.getOrNull(frame.fromIndex) ?: return
        val to = items.getOrNull(frame.toIndex) ?: return
        onCardScroll(from, to, frame.progress)
    }

    /** 标题被裁：动态把 indicator 底边距放到标题可见行下方。 */
    fun updateIndicatorMargin() {
        val titleView = binding.bannerTitle
        val baseline = titleView.baseline
        // Uses the space below the baseline: a height of 60 with a baseline of 45 gives a 15px
        // margin. Before layout, the bottom padding plus the font's bottom metric is used instead.
        val visibleH = if (baseline >= 0 && titleView.height > 0) {
            titleView.height - baseline
        } else {
            titleView.paddingBottom + titleView.paint.fontMetricsInt.bottom
        }
        val lp = binding.pageIndicator.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Returning when the margin is unchanged keeps the title's layout listener from requesting
        // layout again for nothing.
        if (lp.bottomMargin == visibleH) return
        lp.bottomMargin = visibleH
        binding.pageIndicator.layoutParams = lp
    }

    fun setItems(items: List<BannerItem>, style: BannerCarouselStyle) {
        // Assigned first, because the title binder and updateCardTransition read these values
        // during the steps below.
        this.items = items
        val ctx = binding.root.resources
        this.style = style

        val isImm = style == BannerCarouselStyle.IMMERSIVE
        // immersive 下卡片向左右外扩
        val outset = if (isImm) -ctx.getDimensionPixelSize(R.dimen.size_16) else 0
        // In IMMERSIVE, negative side margins widen the card past its parent. The params are
        // reassigned only when they are margin params and actually differ.
        binding.root.let { v ->
            val lp = v.layoutParams
            if (lp is ViewGroup.MarginLayoutParams &&
                (lp.leftMargin != outset || lp.rightMargin != outset)
            ) {
                lp.leftMargin = outset; lp.rightMargin = outset
                v.layoutParams = lp
            }
        }
        // 渐变只在 standard 下显示
        binding.gradient.visibility = if (isImm) View.GONE else View.VISIBLE
        binding.bannerTitle.visibility = if (isImm) View.INVISIBLE else View.VISIBLE //immersive下采用自定义的title替代
        cardTitleTransition.apply {
            this.items = items
            this.style = style
            // The custom title layer shows only in IMMERSIVE style with at least one item.
            layer.visibility = if (style == BannerCarouselStyle.IMMERSIVE && items.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // 把标题和副标题的起点对齐到卡片内
        val titleStartDimen = if (isImm) R.dimen.size_24 else R.dimen.size_8
        val titleStart = ctx.getDimensionPixelSize(titleStartDimen)
        // applyCarousel sets these start margins again for each item, so this value holds only
        // until a page is applied.
        binding.bannerTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = titleStart
        }
        binding.bannerSubtitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = titleStart
        }

        // 页点右缩进：immersive 要让出右侧露出区
        val pageMarginEndDimen = if (style == BannerCarouselStyle.IMMERSIVE)
            R.dimen.size_80
        else
            R.dimen.size_12
        binding.pageIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = ctx.getDimensionPixelSize(pageMarginEndDimen)
        }

        val preview = previewController
        if (preview != null) {
            // 给 VideoPlayerView 传入 marginPx 和 圆角半径
            val previewInset = if (isImm) ctx.getDimensionPixelSize(R.dimen.size_14) else 0
            val previewRadius = if (isImm) ctx.getDimension(R.dimen.radius_card) else 0f
            val controller = preview as BannerPreviewController
            controller.scrollOffset = previewInset
            controller.scrollFraction = previewRadius
            (controller.player as VideoPlayerView?)?.let { playerView ->
                playerView.marginPx = previewInset
                playerView.cornerRadius = previewRadius
                playerView.updateClipOutline()
            }
        }

        // 仅 standard 用圆角——immersive 要铺屏
        val roundPx = if (style == BannerCarouselStyle.IMMERSIVE) {
            0f
        } else {
            ctx.getDimensionPixelSize(R.dimen.radius_card).toFloat()
        }
        // Each call builds a new adapter. A click passes the page's data to onItemClick as a
        // BannerItem.
        binding.banner.setAdapter(BannerCarouselAdapter(items, style))
            .setIndicator(CircleIndicator(binding.root.context), false)
            .setBannerRound(roundPx)
            .addBannerLifecycleObserver(owner)
            .setOnBannerListener { data, _ -> onItemClick.invoke(data as BannerItem) }

        binding.pageIndicator.setNumberOfPages(items.size)
        binding.pageIndicator.setCurrentPage(0)

        // 页数变了重新决定是否自动翻页：能翻就 5000ms 后翻页，否则停掉
        previewHost.pageCount = items.size
        val flipper = previewHost.flipper
        if (previewHost.canFlipNow()) {
            // The pending tick is removed before posting, so a repeated call does not queue a
            // second one.
            flipper.removeCallbacks(flipper.tick)
            flipper.isRunning = true
            flipper.postDelayed(flipper.tick, 5000L)
        } else {
            flipper.stop()
        }

        // Reset so that applyCarousel(0) reports the first page even when the previous list was
        // also on page 0.
        currentPosition = -1
        if (items.isNotEmpty()) applyCarousel(0, items)
        updateCardTransition()

        // 预览控制器换上新数据，预加载预览视频，并在下一帧绘制前再对齐一次播放状态
        if (preview != null) {
            val controller = preview as BannerPreviewController
            // Current playback is stopped and the last played index is cleared before the
            // controller receives the new items and style.
            if (!controller.destroyed) {
                controller.stopPlayback()
                controller.lastPlayedIndex = null
                controller.items = items
                controller.carouselStyle = style
                val videoUrls = ArrayList<String>()
                for (item in items) {
                    val previewVideoUrl = item.previewVideoUrl
                    if (previewVideoUrl != null) {
                        videoUrls.add(previewVideoUrl)
                    }
                }
                // Each distinct preview URL is fetched once, and each completion rechecks which
                // preview should play.
                for (url in videoUrls.distinct()) {
                    controller.previewCache.fetch(url) { controller.updatePlayingState() }
                }
                controller.updatePlayingState()
                val banner = controller.banner
                // The playing state is checked once more just before the next draw, and only while
                // the banner is still attached.
                OneShotPreDrawListener.add(banner) {
                    if (banner.isAttachedToWindow) controller.updatePlayingState()
                }
            }
        }
    }

    fun updateCardTransition() {
        // During a scroll (non-zero offset), the stored scroll position and pixel offset are used.
        // Otherwise the pager's current item is used with no offset.
        val position = if (scrollOffset != 0f && scrollPosition >= 0) scrollPosition else binding.banner.viewPager2.currentItem
        val pageWidth = binding.banner.viewPager2.width
        val offsetPx = if (scrollOffset != 0f && scrollPosition >= 0) scrollOffset * pageWidth else 0f
        val isRealLoop = binding.banner.isInfiniteLoop
        val transitionStyle = cardTitleTransition.style
        val size = cardTitleTransition.items.size
        val frame = if (transitionStyle == BannerCarouselStyle.IMMERSIVE && size > 0) {
            // 无限循环时 ViewPager2 首尾各多一张假页，换算成真实下标
            val last = size - 1
            // With 3 looping items, pager positions 0 to 4 map to items 2, 0, 1, 2 and 0.
            val index = when {
                !isRealLoop -> position.coerceIn(0, last)
                position == 0 -> last
                position == size + 1 -> 0
                else -> (position - 1).coerceIn(0, last)
            }
            // The current title moves left by the offset and the next one follows a page width
            // behind. For example, a width of 1000 and an offset of 0.3 place them at -300 and
            // 700. The next index wraps, so item 2 of 3 is followed by item 0. The second slot's
            // flag is true only with more than one item and a measured width.
            Frame(
                SlotState(index, -offsetPx, true),
                SlotState((index + 1) % size, pageWidth - offsetPx, size > 1 && pageWidth > 0),
            )
        } else {
            null
        }
        // In STANDARD style, or with no items, a null frame is sent.
        cardTitleTransition.dispatchScroll(frame)
    }

    fun applyCarousel(
        position: Int,
        list: List<BannerItem>,
    ) {
        // position must be a valid index into list, because list[position] throws otherwise.
        binding.pageIndicator.setCurrentPage(position)
        val item = list[position]
        binding.bannerTitle.setTextIfChanged(item.title)
        val hasSub = item.subTitle.isNotEmpty()
        val isImm = style == BannerCarouselStyle.IMMERSIVE
        if (!hasSub) {
            binding.bannerSubtitle.visibility = View.GONE
            binding.bannerSubtitle.setTextIfChanged("")
        } else {
            // In IMMERSIVE, the subtitle is INVISIBLE rather than GONE, so it keeps its space.
            binding.bannerSubtitle.visibility = if (isImm) View.INVISIBLE else View.VISIBLE
            binding.bannerSubtitle.setTextIfChanged(item.subTitle)
        }
        // Only items marked as immersive cards, shown in IMMERSIVE style, get the card text size,
        // weight and start margin.
        val isCard = isImm && item.isImmersiveCard
        binding.bannerTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            binding.root.resources.getDimension(if (isCard) R.dimen.text_size_16 else R.dimen.text_size_14)
        )
        binding.bannerSubtitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            binding.root.resources.getDimension(if (isCard) R.dimen.size_10 else R.dimen.size_11)
        )

        binding.bannerTitle.setTypeface((if (isCard) FontWeight.MEDIUM else FontWeight.SEMIBOLD).toTypeface())
        binding.bannerSubtitle.setTypeface((if (isCard) FontWeight.REGULAR else FontWeight.MEDIUM).toTypeface())
        val cardStart = binding.root.resources.getDimensionPixelSize(
            when {
                isImm && isCard -> R.dimen.size_18
                isImm -> R.dimen.size_24
                else -> R.dimen.size_8
            }
        )
        val titleLp = binding.bannerTitle.layoutParams as? ConstraintLayout.LayoutParams
        if (titleLp != null && titleLp.marginStart != cardStart) {
            titleLp.marginStart = cardStart
            binding.bannerTitle.layoutParams = titleLp
        }
        val subtitleLp = binding.bannerSubtitle.layoutParams as? ConstraintLayout.LayoutParams
        if (subtitleLp != null && subtitleLp.marginStart != cardStart) {
            subtitleLp.marginStart = cardStart
            binding.bannerSubtitle.layoutParams = subtitleLp
        }

        // Rerun because the size and typeface changes above move the title's baseline.
        updateIndicatorMargin()
        // 只有页码变了才报给外层
        if (position != currentPosition) {
            currentPosition = position
            onImageChanged(item.imageUrl)
            onCardChanged(item)
        }
    }

    private inner class BannerPageChangeListener : OnPageChangeListener {
        override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
        }

        override fun onPageSelected(position: Int) {
            applyCarousel(position, items)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Every scroll-state change is reported to the auto-flip controller.
            previewHost.markUserInteraction()

        }
    }
}
