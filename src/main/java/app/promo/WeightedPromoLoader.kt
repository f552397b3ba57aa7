/*
 * Picks one promo from the repository's list at random by weight and passes it to the attached
 * view, if any.
 */
package app.promo

import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoContract
import kotlin.random.Random

class WeightedPromoLoader(val presenter: DetailPromoPresenter) {
	suspend fun run() {
		/** 全量广告列表，按权重随机选出一个（权重不为正时按 10 计）。 */
		val these = presenter.repository.getAdPromos()
		var chosen: AdPromo? = null
		if (!these.isEmpty()) {
			// A weight that is not positive counts as 10, so every item has a chance to be picked.
			val weights = these.map { if (it.weight > 0) it.weight else 10 }
			// With weights [10, 30], the roll is 0..39; a roll of 5 gives -5 on the first item and
			// picks it, and 25 gives 15, then -15, and picks the second.
			var remaining = Random.nextInt(weights.sum())
			var picked: AdPromo? = null
			for ((index, candidate) in these.withIndex()) {
				remaining -= weights[index]
				if (remaining < 0) {
					picked = candidate
					break
				}
			}
			// The last item is the fallback if the loop finds no pick.
			chosen = picked ?: these.last()
		}
		// An empty list shows nothing.
		if (chosen == null) return
		val view = presenter.attachedView
		(view as DetailPromoContract.View?)?.showPromo(chosen)
	}
}
