package rewardad

import ads.loader.AdPresenter
import android.app.Activity

/**
 * The task center's rewarded-ad state: the activity and ad presenter that show the ad, and whether
 * one is playing now, so a second tap does not start another. [onRewarded], where given, is what
 * a watched ad earns on the calling screen.
 */
class RewardAdHelper(
    val activity: Activity,
    val adPresenter: AdPresenter,
    val onRewarded: (() -> Unit)? = null,
) {
    var isPlaying: Boolean = false
}
