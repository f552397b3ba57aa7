package ads.loader

/** Why a splash ad did not load: the gate refused the placement, or the SDK had no fill. */
enum class AdFailReason {
    DENIED,
    NO_FILL,
}
