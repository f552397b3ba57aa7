package playlist

/** A banner that opens [url] in a web view. */
data class WebViewAction(val url: String) : PlaylistAction
