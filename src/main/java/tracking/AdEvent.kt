package tracking

/** Ad events reported to the ad tracker: the ad filled, was shown, was clicked. */
enum class AdEvent { FILL, IMPRESSION, CLICK }
