package app.reward

import adfeed.AdRewardResult
import ads.loader.AdError2
import ads.loader.ExtendedAdListener
import androidx.lifecycle.LifecycleOwner
import app.promo.GestureTracker
import app.promo.SavePromoTimestampTask
import app.promo.ShowPromoToastTask
import com.pelrarix.bwandroidvideo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The detail promo's reward-ad callbacks for request [slot] of [owner]. Every callback does
 * nothing once [slot] is no longer the owner's current request. [showed] is set when the ad is
 * on screen, [showPage] when the reward is granted; a granted reward stores its time and, when
 * the ad closes, shows the pass toast for [passMinutes].
 */
class RewardAdCallback(
    val showed: Ref.BooleanRef,
    val owner: GestureTracker,
    val slot: Int,
    val passMinutes: Int,
    val showPage: Ref.BooleanRef,
) : ExtendedAdListener {

    private fun active() = GestureTracker.isSlotActive(slot, owner)

    override fun onShow() {
        if (!active()) return
        showed.element = true
        owner.revealNow()
    }

    override fun onReward2(adRewardResult: AdRewardResult) = onRewardGranted()

    override fun onRewardGranted() {
        // A second reward callback for the same ad stores nothing more.
        if (!active() || showPage.element) return
        showPage.element = true
        val now = System.currentTimeMillis()
        owner.scope.launch { SavePromoTimestampTask(owner, now).run() }
    }

    override fun onClose() {
        if (!active()) return
        owner.setRevealed(false)
        if (!showPage.element) return
        val lifecycleOwner = owner.activity as? LifecycleOwner ?: return
        val res = owner.activity.resources
        val passText = if (passMinutes >= 60 && passMinutes % 60 == 0) {
            res.getString(R.string.play_gate_pass_hours, passMinutes / 60)
        } else {
            res.getString(R.string.play_gate_pass_minutes, passMinutes)
        }
        val message = res.getString(R.string.play_gate_pass_success, passText)
        owner.scope.launch { ShowPromoToastTask(lifecycleOwner, owner, message).run() }
    }

    override fun onSkip() = onClose()

    override fun onError(exception: AdError2) {
        if (active()) owner.setRevealed(false)
    }

    override fun onComplete() {}

    override fun onClick() {}
}
