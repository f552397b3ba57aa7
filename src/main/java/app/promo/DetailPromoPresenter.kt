/*
 * Fetches one weighted random promo at most once per presenter by launching WeightedPromoLoader in
 * its scope, which hands the result to the attached view.
 */
package app.promo

import app.ui.presenter.BasePresenter
import app.player.source.PromoRepository
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 视频详情页的广告 Presenter，只在首次 load 时请求一次广告。 */
class DetailPromoPresenter @Inject constructor(
	val repository: PromoRepository,
): BasePresenter<DetailPromoContract.View>(), DetailPromoContract.Presenter {

	var isLoaded          = false

	override fun load() {
		if (isLoaded)                                                     return
		// The flag is set before the launch, so later load calls do nothing even if the first load
		// shows no promo.
		isLoaded = true
		scope.launch { WeightedPromoLoader(this@DetailPromoPresenter).run() }
	}
}
