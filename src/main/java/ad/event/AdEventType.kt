package ad.event

/** What happened to an ad; its name is the "type" of a reported event. */
enum class AdEventType {
    REQUEST,
    FILL,
    IMPRESSION,
    CLICK,
}
