/*
 * FeedKey compared by feed path, autoplay flag and top header padding.
 */
package app.tellato

internal data class HomeChannelKey(
    val feedPath: String?,
    val autoPlay: Boolean,
    val headerPaddingTop: Int,
) : FeedKey
