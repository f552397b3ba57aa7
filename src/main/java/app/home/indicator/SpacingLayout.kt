package app.home.indicator

/**
 * Tab spacing worked out from the indicator's width: [fixed] is true when the spare width was
 * shared out evenly, [start] and [end] are the navigator's side paddings and [spacing] the gap
 * between neighbouring tabs.
 */
data class SpacingLayout(
    val fixed: Boolean,
    val start: Int,
    val spacing: Int,
    val end: Int,
)
