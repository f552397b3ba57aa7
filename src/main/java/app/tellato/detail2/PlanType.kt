package app.tellato.detail2

/** Where a short-drama card is shown: in the swipe feed, or on the series detail page. */
enum class PlanType {
    FEED,
    DETAIL,
}
