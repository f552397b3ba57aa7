package app.home.channel

/**
 * The header state of the home screen for its current page: whether the header is pinned, whether
 * the page top is dark (null when unknown), the page's scroll position and whether it is shown
 * immersive.
 */
data class HomeUiState(
    val pinsHeader: Boolean,
    val topIsDark: Boolean?,
    val atTop: Boolean,
    val scrollY: Int,
    val immersive: Boolean,
)
