/*
 * Binds a rank card: a cover with a preview video, a title and a subtitle for the selected video,
 * and a looping thumbnail strip. updateItems stores the list and rebuilds the strip only when the
 * sequence of video ids changes. It then calls applySelection. applySelection updates the text and
 * the cover, and hands the preview address to the preview controller. Strip selections also go to
 * applySelection. The cover, the action button and the strip's host callback all call
 * openSelected, which passes the selected video to onPlay.
 */
package ui.discover

import android.view.ViewConfiguration
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.home.VideoRankCard
import app.home.indicator.ScrollDisallowListener
import app.home2.ReceiverInvokerC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverVideoRankBinding

/**
 * 视频榜单卡片 ViewHolder：上方展示当前选中视频的封面与预览，
 * 下方是可循环滑动的缩略图条。
 */
class VideoRankViewHolder(
    private val binding: ItemDiscoverVideoRankBinding,
    owner: LifecycleOwner,
    private val onPlay: (VideoItem) -> Unit,
    contorller: ReceiverInvokerC,
) : RecyclerView.ViewHolder(binding.root) {

    private val resources = binding.root.resources

    /** 当前卡片的视频集合，由 [updateItems] 写入。 */
    private var items: List<VideoItem> = emptyList()

    /** 用户当前选中的缩略图索引（同时也是预览图展示的视频索引）。 */
    private var selectedIndex: Int = DEFAULT_INDEX

    /**
     * Thumb selections are routed to applySelection, and the strip's host callback is routed to
     * openSelected.
     */
    private val stripController = ThumbStrip(
        binding.strip,
        CarouselMetrics(
            resources.getDimension(R.dimen.item_discover_video_rank_strip_intrins_carousel_item_width),
            resources.getDimension(R.dimen.item_discover_scroll),
            resources.getDimension(R.dimen.item_discover_video_rank_strip_width),
            resources.getDimension(R.dimen.item_discover_video_rank_strip_height),
            resources.getDimension(R.dimen.item_discover_video_rank_strip_intrinsic_carousel_spring),
            resources.getDimension(R.dimen.item_discover_video_rank_strip_spacing),
            resources.getDimension(R.dimen.item_discover_video_rank_strip_rounded_spring),
        ),
        onThumbSelected = ::applySelection,
        host = ::openSelected,
    )

    /**
     * The lambda calls contorller each time it is invoked and casts the result to Boolean.
     */
    private val coverController = BannerPreviewController(binding.cover, owner) { contorller() as Boolean }

    init {
        // Card content is clipped to the card's outline.
        binding.card.clipToOutline = true
        binding.cover.apply {
            this.heightRatio = 9.0f / 16.0f
            setOnClickListener(RankClickListener(this@VideoRankViewHolder, 0))
        }
        binding.actionButton.setOnClickListener(RankClickListener(this@VideoRankViewHolder, 1))

        // 按系统 touch slop 处理缩略图条上的触摸
        val touchSlop = ViewConfiguration.get(binding.strip.context).scaledTouchSlop
        binding.strip.addOnItemTouchListener(ScrollDisallowListener(touchSlop))
    }

    fun applySelection(index: Int) {
        // An index with no item returns early and leaves the selection and the views unchanged.
        val current = items.getOrNull(index) ?: return
        selectedIndex = index
        binding.title.text = current.displayTitle
        // The subtitle falls back to metaText when the recommend text is empty.
        binding.subtitle.text = current.rawRecommendText.ifEmpty { current.metaText }
        binding.cover.bindImages(current.coverUrlHorizontal, current.cover)
        binding.cover.contentDescription = current.displayTitle

        // 预览地址未变时只刷新播放状态；否则重置预览并预加载新地址
        val previewUrl = current.previewVideoUrl
        val preview = coverController
        // While lifecycleActive is true the preview is left alone, but selectedIndex and the text
        // have already changed.
        if (!preview.lifecycleActive) {
            if (previewUrl == preview.sourcePath) {
                preview.updatePreview()
            } else {
                // The old preview is stopped and marked unprepared before the new path is stored.
                // The preload callback then reports that new address to onPreloaded.
                preview.stopPreview()
                preview.sourcePath = previewUrl
                preview.prepared = false
                val preloader = preview.previewCache
                // Without a preview address or a cache no preload starts, but the cover is still
                // shown.
                if (previewUrl != null && preloader != null) {
                    preloader.fetch(previewUrl) { preview.onPreloaded(previewUrl) }
                }
                preview.showCover()
                preview.updatePreview()
            }
        }
    }

    /**
     * 更新视频集合。视频 id 序列未变时保留缩略图条的位置与当前选中项。
     */
    fun updateItems(data: VideoRankCard) {
        val previousIds = items.map { it.videoId }
        val newIds = data.items.map { it.videoId }
        // An empty previous list counts as a change, so the first bind always rebuilds the strip.
        // Example: ids [1,2] to [2,1] also counts as a change.
        val sameItems = previousIds.isNotEmpty() && previousIds == newIds

        items = data.items
        val defaultText = resources.getString(R.string.discover_rank_play_all)
        // A blank button text falls back to the default string.
        binding.actionButton.text = data.buttonText.trim().ifEmpty { defaultText }

        // 视频列表变化时回到第一项，并重建缩略图条
        if (!sameItems) {
            selectedIndex = DEFAULT_INDEX
            // Null covers become empty strings, so urls stays aligned by index with items.
            val initialUrls = items.map { it.cover.orEmpty() }
            val initialDescs = items.map { it.displayTitle }
            val strip = stripController
            // Any running scroll is halted before the data underneath it is replaced.
            strip.stripView.stopScroll()
            val adapter = strip.adapter
            adapter.urls = initialUrls
            adapter.descriptions = initialDescs
            adapter.notifyDataSetChanged()
            // 从中间位置开始，两侧都能循环滑动
            val count = initialUrls.size
            // Example: 5 items give start position 500, which is the middle of 1000 positions. 500
            // % 5 = 0, so the strip opens on the first item.
            val startPosition = if (count > 1) count * 100 else 0
            strip.lastPosition = startPosition
            strip.layoutManager.scrollToPosition(startPosition)
        }

        // For an empty list the range is 0..0, so index 0 is passed and applySelection returns
        // without changes.
        applySelection(selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    fun openSelected() {
        // If selectedIndex has no item, nothing is opened.
        items.getOrNull(selectedIndex)?.let(onPlay)
    }
}
