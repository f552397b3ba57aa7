package app.detail

/** What a layout fetch did to the cache: whether it changed, and whether it was the first bundle. */
data class AnnouncementEvent(val changed: Boolean, val firstAnnounce: Boolean)
