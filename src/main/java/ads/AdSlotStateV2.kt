package ads

/** Where an AdHostController's slot is: waiting, loading, showing an ad, failed, or released. */
enum class AdSlotStateV2 {
    Idle,
    Loading,
    Shown,
    Failed,
    Released,
}
