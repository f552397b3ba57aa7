package app.mapper

/** How long ago a device was last seen: [NeverText], [JustNowText], or a [Minutes], [Hours] or [Days] count. */
interface TimeAgoText

/** The device has no recorded activity. */
object NeverText : TimeAgoText

/** The device was active less than a minute ago. */
object JustNowText : TimeAgoText
