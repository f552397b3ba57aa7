/*
 * Kind 0 maps an adapter position to its feed item, giving null without an adapter or when the
 * position is out of range. Any other kind maps an item to its preresolved source.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment

class TellaToItemMapper(private val fragment: TellaToRecommendFragment, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                fragment.feedAdapter?.items?.getOrNull(p1 as Int)
            }

            else -> {
                fragment.viewModel.preresolvedSource(p1 as TellaToItem)
            }
        }
    }
}
