package ads

/** Where a BannerController's slot is: waiting, loading, showing an ad, failed, or released. */
enum class AdSlotState {
    Idle,
    Loading,
    Shown,
    Failed,
    Released,
}
