package banner

/** Where a banner title shows: which item ([index]), whether it is [visible], and its [translationX]. */
data class TitlePosition(val index: Int, val visible: Boolean, val translationX: Float)

/** The two banner titles laid out at once (outgoing and incoming during a swipe). */
data class TitleLayout(val first: TitlePosition, val second: TitlePosition)
