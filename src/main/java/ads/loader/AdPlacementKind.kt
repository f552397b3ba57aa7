package ads.loader

/** Ad form of a placement; its name is the "form" of the ad event key. */
enum class AdPlacementKind {
    SPLASH,
    BANNER,
    NATIVE,
    INTERSTITIAL,
    REWARD
}
