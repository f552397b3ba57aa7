package rewardad

import ads.loader.AdPresenter
import android.app.Activity

/**
 * The task center's rewarded-ad state: the activity and ad presenter that show the ad, and whether
 * one is playing now, so a second tap does not start another.
 */
class RewardAdHelper(val activity: Activity, val adPresenter: AdPresenter) {
    var isPlaying: Boolean = false
}
