package app.home2

import android.view.View
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.databinding.ViewBannerCardTitleBinding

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
    internal fun dispatchScroll(frame: Frame?) {
        place(fromBinding, frame?.from)
        place(toBinding, frame?.to)
    }

    private fun place(slot: ViewBannerCardTitleBinding, target: SlotState?) {
        if (target == null || !target.visible) {
            slot.root.visibility = View.INVISIBLE
            return
        }
        bindSlot(slot, target.index)
        slot.root.translationX = target.translationXPx
        slot.root.visibility = View.VISIBLE
    }
}
