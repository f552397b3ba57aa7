package reward

import android.content.Context
import ads.loader.AdSdkInstaller
import app.ad.AdConfigHolder
import consent.di.ConsentFeature

/**
 * Stand-in for the rewarded-ad SDK set-up (the ad SDKs are not part of this build): it would start
 * the SDK with the server-sent media_id/media_key, the consent service and the reward extras. With
 * no SDK to start it never reports itself initialised.
 */
class RewardAdSdkSetup(
    val consent: ConsentFeature,
    val mediaIdStore: AdConfigHolder,
    val rewardExtras: RewardExtras,
) : AdSdkInstaller {

    @Volatile
    override var initialized: Boolean = false
        private set

    override fun initSdk(context: Context) {
        // No SDK: nothing to start, [initialized] stays false.
    }
}
