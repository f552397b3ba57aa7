package videodetail

/**
 * The window state saved before the detail player goes fullscreen: the FLAG_FULLSCREEN bit, the
 * decor's system UI visibility and, from API 28, the display-cutout mode (null before).
 */
data class SavedWindowState(
    val fullscreenFlag: Boolean,
    val systemUiVisibility: Int,
    val cutoutMode: Int?,
)
