/*
 * Turns ViewPager2 scroll callbacks into frames for the holder's two immersive effects. On each
 * scroll step, the adapter position is mapped to a real page. It then builds a SlideFrame for the
 * holder's dispatchScroll and a two-slot Frame for cardTitleTransition. When the style is not
 * immersive or there are too few pages, null is dispatched instead. When scrolling comes to rest,
 * a zero-offset frame pins the current page, and updateCardTransition refreshes the cards.
 */
package app.home2

import androidx.viewpager2.widget.ViewPager2
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle

/**
 * 页面滚动回调桥接。
 *
 * 沉浸样式下把当前页、下一页与偏移率交给 controller.dispatchScroll，
 * 并把卡片标题的过渡帧交给 cardTitleTransition。
 */
internal class BannerPageChangeCallback(
    private val holder: HomeBannerController,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * 滚动时逐帧给出页面帧；无限循环时适配器位置比真实页多出首尾两项，需换算回真实页。
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        holder.apply {
            val sampleCount = items.size
            val loopMode = binding.banner.isInfiniteLoop
            // A single page has nothing to slide toward, so one or no pages also produce null.
            val dispatchFrame = if (style != BannerCarouselStyle.IMMERSIVE || sampleCount <= 1) {
                null
            } else {
                // In loop mode with 3 pages, the adapter holds 5 positions. Position 0 is the copy
                // of page 2, position 4 is the copy of page 0, and positions 1 to 3 map to pages 0
                // to 2.
                val fromPage = when {
                    sampleCount <= 0 -> 0
                    !loopMode -> position.coerceIn(0, sampleCount - 1)
                    position == 0 -> sampleCount - 1
                    position == sampleCount + 1 -> 0
                    else -> (position - 1).coerceIn(0, sampleCount - 1)
                }
                // The next page wraps by modulo, so page 2 of 3 slides toward page 0. The offset
                // is clamped to the range 0 to 1.
                SlideFrame(
                    fromPage,
                    (fromPage + 1) % sampleCount,
                    positionOffset.coerceIn(0f, 1f),
                )
            }
            dispatchScroll(dispatchFrame)

            /** 处理 cardTitleTransition 的逻辑 */
            val visibleWidth = binding.banner.viewPager2.width
            val cardLoopMode = binding.banner.isInfiniteLoop
            val cardStyle = cardTitleTransition.style
            val cardCount = cardTitleTransition.items.size
            // Unlike the frame above, a single card still gets a Frame. Its incoming slot is then
            // hidden, because that slot is visible only when cardCount is greater than 1.
            val cardLayoutParams = if (cardStyle != BannerCarouselStyle.IMMERSIVE || cardCount <= 0) {
                null
            } else {
                val fromPage = when {
                    cardCount <= 0 -> 0
                    !cardLoopMode -> position.coerceIn(0, cardCount - 1)
                    position == 0 -> cardCount - 1
                    position == cardCount + 1 -> 0
                    else -> (position - 1).coerceIn(0, cardCount - 1)
                }
                // The pixel offset is clamped to the pager width, or to 0 if the width is
                // negative. For example, with width 1000 and offset 300, the current slot sits at
                // -300 and the next slot at 700, so both slide left together.
                val fromVisibleOffset =
                    positionOffsetPixels.coerceIn(0, if (visibleWidth < 0) 0 else visibleWidth).toFloat()
                Frame(
                    from = SlotState(fromPage, -fromVisibleOffset, true),
                    to = SlotState(
                        (fromPage + 1) % cardCount,
                        visibleWidth - fromVisibleOffset,
                        cardCount > 1 && visibleWidth > 0
                    ),
                )
            }
            cardTitleTransition.dispatchScroll(cardLayoutParams)
        }
    }

    /**
     * 滚动静止时：沉浸样式下以当前页、偏移 0 派发一帧，然后更新卡片过渡。
     */
    override fun onPageScrollStateChanged(state: Int) {
        // Only the idle state matters here; the dragging and settling states are ignored.
        if (state != ViewPager2.SCROLL_STATE_IDLE) return
        holder.apply {
            val currentItem = binding.banner.viewPager2.currentItem
            val sampleCount = items.size
            val loopMode = binding.banner.isInfiniteLoop
            val dispatchFrame = if (style != BannerCarouselStyle.IMMERSIVE || sampleCount <= 1) {
                null
            } else {
                val page = when {
                    sampleCount <= 0 -> 0
                    !loopMode -> currentItem.coerceIn(0, sampleCount - 1)
                    currentItem == 0 -> sampleCount - 1
                    currentItem == sampleCount + 1 -> 0
                    else -> (currentItem - 1).coerceIn(0, sampleCount - 1)
                }
                // Both ends are the same page with offset 0, so the effect rests fully on the
                // current page.
                SlideFrame(
                    page,
                    page,
                    0f,
                )
            }
            dispatchScroll(dispatchFrame)
            updateCardTransition()
        }
    }
}
