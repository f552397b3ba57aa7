package ads.loader

/**
 * Where in the app an ad shows. [name] is the slot key in the ad config; a placement with no slot
 * of its own uses the slot of its [fallback]. [positionKey] (else [name]) keys its position entry;
 * an [optional] placement may show without one. [label] (else [name]) is the position in ad events.
 */
enum class AdPlacement(
    val kind: AdPlacementKind,
    private val fallbackName: String? = null,
    val positionKey: String? = null,
    val optional: Boolean = false,
    val label: String? = null
) {
    SPLASH(AdPlacementKind.SPLASH),
    HOME_BANNER(AdPlacementKind.BANNER),
    HOME_FEED(AdPlacementKind.NATIVE),
    HOME_INTERSTITIAL(AdPlacementKind.INTERSTITIAL),
    HOME_REWARD(AdPlacementKind.REWARD),
    SEARCH_BANNER(AdPlacementKind.BANNER, "HOME_BANNER"),
    SEARCH_INTERSTITIAL(AdPlacementKind.INTERSTITIAL, "HOME_INTERSTITIAL"),
    DETAIL_BANNER(AdPlacementKind.BANNER, "HOME_BANNER"),
    DETAIL_FEED(AdPlacementKind.NATIVE, "HOME_FEED"),
    DETAIL_INTERSTITIAL(AdPlacementKind.INTERSTITIAL, "HOME_INTERSTITIAL"),
    DETAIL_PROMO_REWARD(AdPlacementKind.REWARD, "HOME_REWARD"),
    FULLSCREEN_BANNER(AdPlacementKind.BANNER, "HOME_BANNER"),
    PROFILE_BANNER(AdPlacementKind.BANNER, "HOME_BANNER"),
    PROFILE_FEED(AdPlacementKind.NATIVE, "HOME_FEED"),
    COLD_START_INTERSTITIAL(AdPlacementKind.INTERSTITIAL, "HOME_INTERSTITIAL"),
    PLAY_GATE_REWARD(AdPlacementKind.REWARD, "HOME_REWARD"),
    TASK_REWARD(AdPlacementKind.REWARD, "HOME_REWARD"),
    REWARD_UNLOCK(AdPlacementKind.REWARD, "HOME_REWARD"),
    FEED_LIST(AdPlacementKind.NATIVE, "HOME_FEED", optional = true),
    BANNER_TEST(AdPlacementKind.BANNER, "HOME_BANNER", optional = true);

    /** The placement whose slot this one uses when the config has none under [name]; else itself. */
    val fallback: AdPlacement
        get() = fallbackName?.let { valueOf(it) } ?: this
}
