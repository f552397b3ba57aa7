package reward

import android.content.Context
import ads.loader.AdSdkInstaller
import app.ad.AdConfigHolder
import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATSDKInitListener
import consent.di.ConsentFeature

/**
 * Sets up the ad SDK (the rewarded ads' too) with the server-sent media_id and media_key that
 * [mediaIdStore] holds; [initialized] turns true when the SDK reports success. Without both ids
 * nothing starts: AdSdkInitializer calls again once the ad config has stored them.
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
        val appId = mediaIdStore.prefs.getString("media_id", null)?.trim().orEmpty()
        val appKey = mediaIdStore.prefs.getString("media_key", null)?.trim().orEmpty()
        if (appId.isEmpty() || appKey.isEmpty()) return
        ATSDK.init(context.applicationContext, appId, appKey, object : ATSDKInitListener {
            override fun onSuccess() {
                initialized = true
            }

            override fun onFail(errorMsg: String) {}
        })
    }
}
