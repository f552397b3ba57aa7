/*
 * Owns the profile screen's banner and feed ad slots and forwards login changes to each active
 * slot.
 */
package profile.ads

import ads.AdHostController
import ads.BannerController
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import app.profile.card.ProfileFunction

internal class ProfileAdsController(
    adManager: AdPresenter,
    val listener: ProfileFunction
) {
    val bannerAd = BannerController(adManager, AdPlacement.PROFILE_BANNER, "ProfileBannerAd", 120)
    /**
     * Flags 24 leave bit 0x20 clear, so the feed slot uses the 150 ms load delay.
     */
    val feedAd = AdHostController(adManager, AdPlacement.PROFILE_FEED, "ProfileFeedAd", 24)
    
    var bannerActive = false
    var feedActive = false
    var loginState: String? = null
    var attached = false

    fun setLoggedIn(loggedIn: Boolean) {
        // The feed slot resets only when this key differs from the last one it received.
        val newState = if (loggedIn) "loggedIn" else "guest"
        loginState = newState
        if (bannerActive) {
            bannerAd.onContentChanged(newState)
        }
        if (feedActive) {
            feedAd.onContentChanged(newState)
        }
    }
}
