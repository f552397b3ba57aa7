/*
 * Looks up the pass minutes for the reward placement, then shows that reward ad through the ad
 * gate only if the slot is still active.
 */
package app.promo

import ads.loader.AdPlacement
import ads.loader.IntPreference
import app.reward.RewardAdCallback
import kotlin.jvm.internal.Ref

class LoadPromoRewardConfigTask(
	val owner: GestureTracker,
	val slot: Int,
) {
	suspend fun run() {
		// 720 and the configured passMinutes, which is null when there is no config, go to
		// IntPreference.resolvePositive.
		val passMinutes   = IntPreference.resolvePositive(720, owner.adPresenter.gatekeeper.findPositionConfig(AdPlacement.DETAIL_PROMO_REWARD)?.passMinutes)
		// The slot is checked after the suspending config lookup, so a gesture that became stale
		// meanwhile shows no ad.
		if (!GestureTracker.isSlotActive(slot, owner)) return
		val showed     = Ref.BooleanRef()
		val showPage  = Ref.BooleanRef()
		owner.adPresenter.showWithGate(owner.activity, AdPlacement.DETAIL_PROMO_REWARD, RewardAdCallback(showed   , owner, slot, passMinutes, showPage))
	}
}
