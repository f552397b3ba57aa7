package app.home2

import android.view.View
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ViewBannerCardTitleBinding

/** Where one card title slot sits: the item it shows, its horizontal offset and whether it shows at all. */
data class CardTitleSlot(val index: Int, val offset: Float, val visible: Boolean)

/** The two card title slots of one scroll position: the current card's and the next one's. */
data class CardTitleFrame(val from: CardTitleSlot, val to: CardTitleSlot)

/** One scroll step between two banner cards; progress is null when the step has none. */
data class CardScrollFrame(val fromIndex: Int, val toIndex: Int, val progress: Float?)

/**
 * The immersive banner's card titles on [layer]: two slots that follow the pages. [bindSlot] fills
 * a slot with the item at an index of [items].
 */
class CardTitleTransition(
    val layer: FrameLayout,
    val fromSlot: View,
    val toSlot: View,
    private val bindSlot: (ViewBannerCardTitleBinding, Int) -> Unit,
) {
    var items: List<BannerItem> = emptyList()
    var style: BannerCarouselStyle = BannerCarouselStyle.STANDARD
    private val fromBinding = ViewBannerCardTitleBinding.bind(fromSlot)
    private val toBinding = ViewBannerCardTitleBinding.bind(toSlot)

    /** Places both slots for [frame]; a null frame hides them. */
    fun render(frame: CardTitleFrame?) {
        place(fromBinding, frame?.from)
        place(toBinding, frame?.to)
    }

    private fun place(slot: ViewBannerCardTitleBinding, target: CardTitleSlot?) {
        if (target == null || !target.visible) {
            slot.root.visibility = View.INVISIBLE
            return
        }
        bindSlot(slot, target.index)
        slot.root.translationX = target.offset
        slot.root.visibility = View.VISIBLE
    }
}
